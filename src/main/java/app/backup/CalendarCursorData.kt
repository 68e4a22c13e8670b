/*
 * Holds one calendar row read from the calendar provider, with its color kept as text.
 */
package app.backup

data class CalendarCursorData(
    val calendarId: Long,
    val calendarName: String,
    val calendarDisplayName: String,
    val calendarColor: String,
    val accountType: String,
    val calendarLocal: Int,
)
