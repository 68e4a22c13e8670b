package clicks

import android.os.SystemClock

/**
 * Lets an event through only when the last one it let through is at least [intervalMillis] old,
 * so a double tap on a dialog button or a dashboard card runs its action once.
 */
class ClickGuard(private val intervalMillis: Long = 500L) {
    private var lastEventAt = 0L

    fun processEvent(event: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastEventAt != 0L && now - lastEventAt < intervalMillis) return
        lastEventAt = now
        event()
    }

    /** The same guard as the dashboard's cards call it. */
    fun invokeThrottled(action: () -> Unit) = processEvent(action)
}
