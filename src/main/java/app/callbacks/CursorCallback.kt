package app.callbacks

import android.database.Cursor
import android.provider.CalendarContract
import app.backup.CalendarCursorData
import app.backup.CalendarRepository
import com.zalrozo.migration.internal.models.EventDuration
import com.zalrozo.migration.internal.models.EventModel

/**
 * Reads the events of one [calendar] from an events cursor into [events], each with its
 * attendees and reminders (under the keys the receiver's EventSyncer reads); [kind] is the
 * decompiled callback's variant (5: a calendar's events). Kind 5 of
 * app.contacts.actions.ScreenLambda, which is not in the build (not-in-build.txt), reads the same.
 */
class CursorCallback(
    private val repository: CalendarRepository,
    private val events: MutableList<EventModel>,
    private val calendar: CalendarCursorData,
    private val kind: Int,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        while (cursor.moveToNext()) {
            val id = cursor.text(CalendarContract.Events._ID)
            events.add(
                EventModel(
                    referenceId = id,
                    name = cursor.text(CalendarContract.Events.TITLE),
                    location = cursor.text(CalendarContract.Events.EVENT_LOCATION),
                    startTime = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART)),
                    endTime = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND)),
                    timezone = cursor.text(CalendarContract.Events.EVENT_TIMEZONE),
                    descriptionNotes = cursor.text(CalendarContract.Events.DESCRIPTION),
                    url = "",
                    calendarName = calendar.calendarName,
                    calendarDisplayName = calendar.calendarDisplayName,
                    arrGuestsAttendees = rows(CalendarContract.Attendees.CONTENT_URI, id) {
                        mapOf("AT_NAME" to it.text(CalendarContract.Attendees.ATTENDEE_NAME), "AT_EMAIL" to it.text(CalendarContract.Attendees.ATTENDEE_EMAIL))
                    },
                    arrReminders = rows(CalendarContract.Reminders.CONTENT_URI, id) {
                        mapOf("RM_TYPE" to it.text(CalendarContract.Reminders.METHOD), "RM_MINUTES" to it.text(CalendarContract.Reminders.MINUTES))
                    },
                    recurrenceRule = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.RRULE)),
                    eventDuration = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.DURATION))?.let { EventDuration(durationString = it) },
                    local = calendar.calendarLocal,
                    calendarColor = calendar.calendarColor,
                    allDay = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.ALL_DAY)),
                )
            )
        }
    }

    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""

    /** The attendee or reminder rows of event [eventId], each read by [read]. */
    private fun rows(uri: android.net.Uri, eventId: String, read: (Cursor) -> Map<String, String>): List<Map<String, String>> {
        val found = ArrayList<Map<String, String>>()
        repository.dataBase.queryCursorWithSelection(uri, null, "event_id = ?", arrayOf(eventId)) { cursor ->
            while (cursor.moveToNext()) found.add(read(cursor))
        }
        return found
    }
}
