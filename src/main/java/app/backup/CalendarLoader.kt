/*
 * Acts as a cursor callback that turns each calendar row into a CalendarCursorData and appends it
 * to the shared list. For each calendar it then runs a second query and adds the number of that
 * calendar's events to the shared counter. The list and the counter belong to the caller and are
 * only appended to or incremented here, so the caller must reset them before reuse. A failed event
 * query is printed and skipped, and its calendar stays in the list.
 */
package app.backup

import android.database.Cursor
import android.provider.CalendarContract
import kotlin.jvm.internal.Ref

/* Collects calendars from the cursor and adds up the number of events in each of them. */
class CalendarLoader(
    private val calendars: MutableList<CalendarCursorData>,
    private val dataSource: CalendarRepository,
    private val totalEventsCount: Ref.IntRef,
) : (Cursor?) -> Unit {
    override fun invoke(cursor: Cursor?) {
        // A null cursor leaves the list and the counter untouched.
        cursor?.let {
            while (it.moveToNext()) {
                val calId =
                    it.getLong(it.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
                val calName =
                    it.getString(it.getColumnIndexOrThrow(CalendarContract.Calendars.NAME))
                        .orEmpty()
                val calDisplayName =
                    it.getString(it.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                        .orEmpty()
                // The color is stored as the decimal text of the signed int, so -1 becomes "-1".
                val calColor =
                    it.getInt(it.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_COLOR))
                        .toString()
                val accountType =
                    it.getString(it.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_TYPE))
                // Only the local account type marks a calendar as local (1); every other account
                // type gives 0.
                val localCalendar =
                    if (accountType == CalendarContract.ACCOUNT_TYPE_LOCAL) 1 else 0


                val calendarCursorData = CalendarCursorData(
                    calendarId = calId,
                    calendarName = calName,
                    calendarDisplayName = calDisplayName,
                    calendarColor = calColor,
                    calendarLocal = localCalendar,
                    accountType = accountType!!,
                )

                calendars.add(calendarCursorData)
                runCatching {
                    dataSource.dataBase.queryCursorWithSelection(
                        CalendarContract.Events.CONTENT_URI,
                        null,
                        "${CalendarContract.Events.CALENDAR_ID} = ?",
                        arrayOf(calId.toString())
                    ) { cursor ->
                        cursor?.let { totalEventsCount.element += it.count }
                    }
                }.onFailure { throwable -> throwable.printStackTrace() }
            }
        }
    }
}
