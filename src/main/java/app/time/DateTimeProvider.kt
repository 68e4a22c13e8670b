package app.time

import java.time.Clock

/**
 * Source of the current date and time; the system clock when none is given.
 */
class DateTimeProvider(clock: Clock?) {
    val clock: Clock = clock ?: Clock.systemDefaultZone()
}
