/*
 * Restores calendar events from JSON into the Android calendar provider. parse only deserializes
 * the JSON. migrate maps each event to a local calendar named from the app name and the event's
 * calendar name, looks that calendar up once, creates it when it is missing, and caches its id.
 * The first event with no known id is inserted directly with its attendees and reminders, and its
 * id seeds lastEventId. Each later event gets the next id and is queued, with its attendee and
 * reminder rows, into one batch that is applied at the end. Both fields persist across calls, so
 * later migrate calls on the same instance reuse cached calendars and continue the id sequence.
 */
package app.migration

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract
import app.content.ComponentHolder
import app.core.model.AppConfig
import app.json.SupportHolder
import com.zalrozo.migration.internal.models.EventModel
import java.util.TimeZone

class EventSyncer(
    private val jsonParser: SupportHolder,
    private val database: ComponentHolder,
    private val applicationConfiguration: AppConfig,
) : CategoryMigrationStep<EventModel> {

    /**
     * Maps an owner account name to its calendar id. It holds both ids it found and ids it
     * created, and it lives as long as this instance.
     */
    private val calendarIdsByName = mutableMapOf<String, Long>()
    /**
     * The id most recently given to an event. While it is null, the next event is inserted
     * directly to get a real id from the provider.
     */
    private var lastEventId : Long? = null

    /**
     * Returns the referenceId of every input that was written, only if the batch applies. Otherwise
     * it returns an empty list, while the directly inserted first event stays written.
     */
    override suspend fun migrate(migratedEvents: List<EventModel>): List<String?> {
        val operations = arrayListOf<ContentProviderOperation>()
        val unwritten = mutableListOf<EventModel>()
        for (event in migratedEvents) {
            var calendarId: Long
            // Both branches produce "<app name> (<inner>)". For app name "App", the calendar name
            // "App (work)" gives inner "work" and so "App (work)", while "home" gives "App
            // (home)". The inner part runs from the first "(" to the last ")".
            val ownerAccount = if (event.calendarName.startsWith("${applicationConfiguration.applicationInfo.name} (")) {
                val formatString = event.calendarName.substring(event.calendarName.indexOf("(") + 1, event.calendarName.lastIndexOf(")"))
                "${applicationConfiguration.applicationInfo.name} (${formatString})"
            } else {
                "${applicationConfiguration.applicationInfo.name} (${event.calendarName})"
            }
            // The provider is queried only on a cache miss. foundId stays -1 when there is no
            // matching row or when the query throws.
            if (!calendarIdsByName.containsKey(ownerAccount)) {
                var foundId = -1L
                try {
                    database.queryCursorWithSelection(
                        CalendarContract.Calendars.CONTENT_URI,
                        arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.NAME),
                        "${CalendarContract.Calendars.NAME} = ? ",
                        arrayOf(ownerAccount)
                    ) { cursor -> foundId = cursor.getLong(0) }
                } catch (_: Throwable) { }
                calendarId = foundId
                // A -1 stored here is replaced further down once the calendar is created.
                calendarIdsByName[ownerAccount] = calendarId
            } else calendarId = calendarIdsByName[ownerAccount]!!

            // No calendar with this name yet: create a local one
            if (calendarId == -1L) {
                val displayName: String?
                val calColor: Int
                // Only when local is 1 are the event's own display name and color used. A null or
                // non-numeric color falls back to the fixed default. Otherwise the owner account
                // is used as the display name, with the same default color.
                if (event.local == 1) {
                    displayName = event.calendarDisplayName
                    calColor = try { event.calendarColor!!.toInt() } catch (_: Throwable) { 15369569 }
                } else {
                    displayName = ownerAccount
                    calColor = 15369569
                }

                val contentValues = ContentValues().apply {
                    put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
                    put(CalendarContract.Calendars.VISIBLE, 1)
                    put(CalendarContract.Calendars.SYNC_EVENTS, 1)
                    put(CalendarContract.Calendars.OWNER_ACCOUNT, ownerAccount)
                    put(CalendarContract.Calendars.ACCOUNT_NAME, ownerAccount)
                    put(CalendarContract.Calendars.NAME, ownerAccount)
                    put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName)
                    put(CalendarContract.Calendars.CALENDAR_COLOR, calColor)
                }

                // Creating a calendar needs the sync-adapter flag plus the account name and type
                // as query parameters, so the insert goes to this URI rather than to the plain
                // one.
                val asSyncAdapter = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ownerAccount)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build()

                // If the insert returns null, this throws and migrate stops for the whole list.
                val calUri = database.insertRow(asSyncAdapter, contentValues)!!

                // The new id is the last path segment of the returned URI. For example,
                // ".../calendars/12" gives 12.
                calendarId = calUri.lastPathSegment!!.toLong()
                calendarIdsByName[ownerAccount] = calendarId
            }

            // On the first pass, or after a failed seed insert, eventId is null and the event goes
            // through the direct insert.
            val eventId = lastEventId
            if (eventId == null) {
                lastEventId = try {
                    val values = ContentValues().apply {
                        put(CalendarContract.Events.CALENDAR_ID, calendarId)
                        put(CalendarContract.Events.TITLE, event.name)
                        put(CalendarContract.Events.DTSTART, event.startTime)
                        put(CalendarContract.Events.EVENT_LOCATION, event.location)
                        put(CalendarContract.Events.DESCRIPTION, event.descriptionNotes)
                        val currentTzId = TimeZone.getDefault().id
                        // An empty timezone falls back to the device's default zone id.
                        val tz = event.timezone.ifEmpty { currentTzId }
                        put(CalendarContract.Events.EVENT_TIMEZONE, tz)
                        put(CalendarContract.Events.ALL_DAY, event.allDay)

                        // A non-empty duration string is stored as DURATION. When it is null or
                        // empty, its length counts as 0 and DTEND is stored.
                        if ((event.eventDuration?.value?.length?: 0) > 0) {
                            put(CalendarContract.Events.DURATION, event.eventDuration?.value)
                        } else {
                            put(CalendarContract.Events.DTEND, event.endTime)
                        }

                        if (!event.recurrenceRule.isNullOrEmpty()) {
                            put(CalendarContract.Events.RRULE, event.recurrenceRule)
                        }
                    }

                    // This is a plain insert without the sync-adapter flag, so the provider
                    // chooses the event id.
                    val eventUri: Uri? = database.insertRow(CalendarContract.Events.CONTENT_URI, values)

                    val eventId: Long? = eventUri?.let {
                        // Attendees and reminders are written one by one with the new id. A
                        // failure in any of them is swallowed and does not undo the event.
                        val insertedId = it.lastPathSegment!!.toLong()
                        insertAttendees(insertedId, event.arrGuestsAttendees)
                        insertReminders(insertedId, event.arrReminders)
                        insertedId
                    } ?: run {
                        // A null URI leaves the sequence unseeded, so the next event also takes
                        // this path.
                        unwritten += event
                        null
                    }

                    eventId
                } catch (t: Throwable) {
                    // Any exception while building or inserting marks the event as unwritten and
                    // leaves lastEventId null, so the next event tries a direct insert again.
                    unwritten += event
                    null
                }
            } else {
                // Later events are batched with ids following the last known one
                lastEventId = eventId + 1

                val ops = ArrayList<ContentProviderOperation>()
                val insertEventUri = CalendarContract.Events.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Events.ACCOUNT_NAME, ownerAccount)
                    .appendQueryParameter(CalendarContract.Events.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build()

                // The event row sets _ID explicitly, so its attendee and reminder rows can refer
                // to that id without a back-reference.
                val insertEvent =
                    ContentProviderOperation.newInsert(insertEventUri)
                        .withValue(CalendarContract.Events.CALENDAR_ID, calendarId)
                        .withValue(CalendarContract.Events.TITLE, event.name)
                        .withValue(CalendarContract.Events._ID, lastEventId)
                        .withValue(CalendarContract.Events.DTSTART, event.startTime)
                        .withValue(CalendarContract.Events.EVENT_LOCATION, event.location)
                        .withValue(CalendarContract.Events.DESCRIPTION, event.descriptionNotes)
                        .withValue(CalendarContract.Events.EVENT_TIMEZONE, event.timezone.ifEmpty { TimeZone.getDefault().id })
                        .withValue(CalendarContract.Events.ALL_DAY, event.allDay)
                if ((event.eventDuration?.value?.length?: 0) > 0) {
                    insertEvent.withValue(CalendarContract.Events.DURATION, event.eventDuration?.value)
                } else {
                    insertEvent.withValue(CalendarContract.Events.DTEND, event.endTime)
                }

                if (!event.recurrenceRule.isNullOrEmpty()) {
                    insertEvent.withValue(CalendarContract.Events.RRULE, event.recurrenceRule)
                }
                // The duration or end-time choice and the recurrence-rule check are the same as in
                // the direct insert.
                ops += insertEvent.build()

                for (attendee in event.arrGuestsAttendees) {
                    val uri = CalendarContract.Attendees.CONTENT_URI.buildUpon().build()
                    ops += ContentProviderOperation.newInsert(uri)
                        .withValue(CalendarContract.Attendees.EVENT_ID, lastEventId)
                        .withValue(CalendarContract.Attendees.ATTENDEE_NAME, attendee["AT_NAME"])
                        .withValue(CalendarContract.Attendees.ATTENDEE_EMAIL, attendee["AT_EMAIL"])
                        .build()
                }

                for (reminder in event.arrReminders) {
                    val uri = CalendarContract.Reminders.CONTENT_URI.buildUpon().build()
                    // A missing or empty RM_TYPE becomes "0". A missing RM_MINUTES makes minutes
                    // null.
                    val method = reminder["RM_TYPE"]?.takeIf { it.isNotEmpty() } ?: "0"
                    val minutes = reminder["RM_MINUTES"]
                    ops += ContentProviderOperation.newInsert(uri)
                        .withValue(CalendarContract.Reminders.EVENT_ID, lastEventId)
                        .withValue(CalendarContract.Reminders.MINUTES, minutes)
                        .withValue(CalendarContract.Reminders.METHOD, method)
                        .build()
                }
                // Each event's operations join one shared list, so every queued event is written
                // by the single batch call.
                operations.addAll(ops)
            }
        }
        return try {
            database.applyContentBatch(CalendarContract.AUTHORITY, operations)
            // Events are excluded by identity, so an unwritten event removes only itself and not
            // an equal duplicate. The queued events are counted as written once the batch returns.
            migratedEvents.filterNot { e -> unwritten.any { it === e } }.map { it.referenceId }
        } catch (e: Throwable) {
            // If the batch fails, none of the queued events are reported, but the directly
            // inserted ones stay in the provider.
            e.printStackTrace()
            emptyList()
        }
    }

    override suspend fun parse(json: String): List<EventModel> {
        return jsonParser.fromJsonList(EventModel::class.java, json)
    }

    /**
     * Each attendee is inserted in its own try, so one bad row does not stop the rest.
     */
    private fun insertAttendees(eventId: Long, attendees: List<Map<String, String>>) {
        for (attendee in attendees) {
            try {
                val contentValues = ContentValues().apply {
                    put(CalendarContract.Attendees.EVENT_ID, eventId)
                    put(CalendarContract.Attendees.ATTENDEE_NAME, attendee["AT_NAME"])
                    put(CalendarContract.Attendees.ATTENDEE_EMAIL, attendee["AT_EMAIL"])
                }
                database.insertRow(CalendarContract.Attendees.CONTENT_URI, contentValues)
            } catch (_: Throwable) { }
        }
    }

    private fun insertReminders(eventId: Long, reminders: List<Map<String, String>>) {
        for (reminder in reminders) {
            try {
                val contentValues = ContentValues().apply {
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    put(CalendarContract.Reminders.MINUTES, reminder["RM_MINUTES"])
                    // RM_TYPE falls back to "0" here in the same way as in the batched path.
                    put(CalendarContract.Reminders.METHOD, reminder["RM_TYPE"]?.takeIf { it.isNotEmpty() } ?: "0")
                }
                database.insertRow(CalendarContract.Reminders.CONTENT_URI, contentValues)
            } catch (_: Throwable) { }
        }
    }
}
