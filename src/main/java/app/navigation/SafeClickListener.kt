/*
 * Wraps a ClickCallback and drops any click that arrives within 1000 ms of the last accepted
 * click. Time is measured on the elapsed realtime clock, so wall-clock changes don't affect it.
 */
package app.navigation

import android.os.SystemClock
import android.view.View
import app.animation.ClickCallback

/**
 * prevent multi click
 */

class SafeClickListener(private val onSafeCLick: ClickCallback) :
    View.OnClickListener {
    private val intervalMillis: Int = 1000
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }

}
