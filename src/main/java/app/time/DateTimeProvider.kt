package app.time

import java.time.Clock

/**
 * Source of the current date and time; the system clock when none is given.
 */
class DateTimeProvider(clock: Clock?) {
    val clock: Clock = clock ?: Clock.systemDefaultZone()

    /** The current time in milliseconds since the epoch, from the clock. */
    fun getCurrentTimeInMillis(): Long = clock.millis()
}
