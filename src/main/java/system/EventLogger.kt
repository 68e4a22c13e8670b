package system

import android.content.Context
import android.os.PowerManager

/**
 * The dashboard's wake lock: [create] makes it (a partial wake lock, so the CPU keeps running while
 * the screen may go off); the dashboard acquires it for an hour and releases it when it is cleared.
 */
class EventLogger(private val context: Context) {
    var lock: PowerManager.WakeLock? = null
        private set

    fun create() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "datatransfer:dashboard")
    }
}
