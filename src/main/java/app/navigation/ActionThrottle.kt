/*
 * Runs an action only when the double-tap timeout has passed since the previous run.
 */
package app.navigation

import android.view.ViewConfiguration

/** help preventing duplicates */
class ActionThrottle {
    private val intervalMillis: Long = ViewConfiguration.getDoubleTapTimeout().toLong()
    private var lastInvokeTime: Long = 0

    fun invokeThrottled(action: () -> Unit) {
        if (System.currentTimeMillis() - lastInvokeTime >= intervalMillis) {
            action()
            // The time is taken after the action, so a slow action lengthens the gap.
            lastInvokeTime = System.currentTimeMillis()
        }
    }

}
