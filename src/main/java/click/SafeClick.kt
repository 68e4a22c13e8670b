package click

import android.os.SystemClock
import android.view.View

// Clicks closer together than this are taken as one.
private const val SAFE_CLICK_INTERVAL_MS = 1_000L

/**
 * Sets a click listener that ignores a click coming within a second of the last one it passed on,
 * so a double tap does not run the action twice.
 */
fun setSafeClickListener(view: View, onSafeClick: (View) -> Unit) {
    var lastClickAt = 0L
    view.setOnClickListener { clicked ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt == 0L || now - lastClickAt >= SAFE_CLICK_INTERVAL_MS) {
            lastClickAt = now
            onSafeClick(clicked)
        }
    }
}
