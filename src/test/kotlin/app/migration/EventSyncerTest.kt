package app.migration

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import app.content.ComponentHolder
import app.di.ConfigurationSource
import app.json.SupportHolder
import com.zalrozo.migration.internal.models.EventDuration
import com.zalrozo.migration.internal.models.EventModel
import config.AppConfigurationProvider
import kotlinx.coroutines.runBlocking
import net.valnelor.AndroidImageHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Clone, receive and write, calendars: the new phone writes the events it received into
 * the calendar provider, in a local calendar of its own named after the sender's calendar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventSyncerTest {

    /** The system calendar provider as this test sees it: rows kept per table. */
    class CalendarProvider : ContentProvider() {
        val rows = HashMap<String, MutableList<ContentValues>>()

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val table = rows.getOrPut(uri.pathSegments[0]) { ArrayList() }
            val row = ContentValues(values ?: ContentValues())
            if (!row.containsKey("_id")) row.put("_id", table.size + 1L)
            table.add(row)
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"))
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection ?: arrayOf("_id"))
            rows[uri.pathSegments[0]].orEmpty()
                .filter { args == null || it.getAsString(CalendarContract.Calendars.NAME) == args[0] }
                .forEach { row -> cursor.addRow(cursor.columnNames.map { row.get(it) }) }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun event(referenceId: String, name: String, duration: String) = EventModel(
        referenceId = referenceId,
        name = name,
        location = "Office",
        startTime = 1_700_000_000_000,
        endTime = 1_700_003_600_000,
        timezone = "UTC",
        descriptionNotes = "",
        url = "",
        calendarName = "Work",
        calendarDisplayName = "Work",
        arrGuestsAttendees = listOf(mapOf("AT_NAME" to "Ana", "AT_EMAIL" to "ana@example.org")),
        arrReminders = listOf(mapOf("RM_TYPE" to "1", "RM_MINUTES" to "15")),
        recurrenceRule = null,
        eventDuration = EventDuration().apply { if (duration.isNotEmpty()) parse(duration) },
        calendarColor = null,
        allDay = 0,
    )

    @Test
    fun receivedEventsAreWrittenToALocalCalendar() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val provider = Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        val config = AppConfigurationProvider(context, ConfigurationSource()).loadConfig()
        val syncer = EventSyncer(SupportHolder(null as Any?), ComponentHolder(context, AndroidImageHelper()), config)

        val written = runBlocking {
            syncer.migrate(listOf(event("e1", "Stand-up", ""), event("e2", "Review", "P1DT2H")))
        }

        assertEquals(listOf("e1", "e2"), written)
        val calendar = provider.rows["calendars"]!!.single()
        assertEquals("${config.applicationInfo.name} (Work)", calendar.getAsString(CalendarContract.Calendars.NAME))
        val calendarId = calendar.getAsLong("_id")
        val events = provider.rows["events"]!!
        assertEquals(listOf("Stand-up", "Review"), events.map { it.getAsString(CalendarContract.Events.TITLE) })
        assertEquals(listOf(calendarId, calendarId), events.map { it.getAsLong(CalendarContract.Events.CALENDAR_ID) })
        // The first event ends at its end time; the second keeps its duration instead.
        assertEquals(1_700_003_600_000, events[0].getAsLong(CalendarContract.Events.DTEND))
        assertEquals("P1DT2H", events[1].getAsString(CalendarContract.Events.DURATION))
        // The later event takes the id after the first one's, and its guest and reminder follow it.
        assertEquals(events[0].getAsLong("_id") + 1, events[1].getAsLong("_id"))
        assertEquals(listOf("Ana", "Ana"), provider.rows["attendees"]!!.map { it.getAsString(CalendarContract.Attendees.ATTENDEE_NAME) })
        assertEquals(listOf("15", "15"), provider.rows["reminders"]!!.map { it.getAsString(CalendarContract.Reminders.MINUTES) })
    }
}
