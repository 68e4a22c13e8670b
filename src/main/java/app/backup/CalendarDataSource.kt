package app.backup

/** Where the calendar events a transfer sends are read from (CalendarRepository). */
interface CalendarDataSource
