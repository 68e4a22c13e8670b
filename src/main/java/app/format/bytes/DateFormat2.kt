package app.format.bytes

/**
 * Order of the date fields when a date is formatted.
 */
enum class DateFormat2 {
    MONTH_DAY_YEAR,
    DAY_MONTH_YEAR,
    YEAR_MONTH_DAY,
    DAY_MONTH_HOUR_MIN_SS
}
