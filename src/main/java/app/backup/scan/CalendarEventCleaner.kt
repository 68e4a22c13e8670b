/*
 * Counts calendar events in two passes over the calendar provider. It first reads the _id of every
 * calendar, then asks for the number of event rows whose calendar_id equals each of those ids. It
 * sums the counts as the result of AlbumSyncer's deleteAllEvents.
 */
package app.backup.scan

import addlink.AddLinkLambda
import android.provider.CalendarContract
import app.provider.resolver.ContentResolverImpl
import app.share.ui.ComposeHelpers

class CalendarEventCleaner(private val contentResolver: ContentResolverImpl) : AlbumSyncer {

    // Returns the number of events over all calendars.
    override fun deleteAllEvents(): Int {
        // Step 1: Get all calendar IDs
        val calendarUris = CalendarContract.Calendars.CONTENT_URI
        val columns = arrayOf("_id")
        // A null query result counts as no calendars, so the method then returns 0.
        val calendarIds = ComposeHelpers.queryContent(
            contentResolver = contentResolver,
            uri = calendarUris,
            columnNames = columns,
            transform = AddLinkLambda.ROW_ID_MAPPER,
            level = 2
        ) ?: emptyList()

        // Step 2: Count the events of each calendar.
        var totalDeleted = 0
        calendarIds.forEach { calId ->
            val eventUris = CalendarContract.Events.CONTENT_URI
            // A null count adds 0. For example, calendars with 3 events, 5 events and a null count
            // give a total of 8.
            val deleted = contentResolver.queryCount(
                uri = eventUris,
                projection = null,
                selection = "calendar_id = ?",
                selectionArgs = arrayOf(calId.toString())
            ) ?: 0
            totalDeleted += deleted
        }
        return totalDeleted
    }
}
