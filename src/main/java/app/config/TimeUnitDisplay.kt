package app.config

/**
 * What a duration shows: the time, the unit, or both.
 */
enum class TimeUnitDisplay {
    TIME,
    UNIT,
    TIME_UNIT
}
