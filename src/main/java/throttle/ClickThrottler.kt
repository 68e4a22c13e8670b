package throttle

import android.os.SystemClock

/**
 * Lets one click through and drops the clicks that follow it within [intervalMillis], so a double
 * tap on a card opens its screen once.
 */
class ClickThrottler(private val intervalMillis: Long = 500L) {
    private var lastClick = 0L

    fun invokeThrottled(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMillis) return
        lastClick = now
        action()
    }
}
