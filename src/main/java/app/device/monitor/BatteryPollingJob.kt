/*
 * Reads the sticky battery-changed intent and passes it to the monitor's battery receiver, then
 * waits a second. It loops while repeat is true; otherwise it runs once.
 */
package app.device.monitor

import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.delay

class BatteryPollingJob(
    private val monitor: DeviceStateMonitor,
    private val repeat: Boolean
) {
    suspend operator fun invoke() {
        do {
            val b = monitor

            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // A null receiver only fetches the current sticky intent without registering, and
            // gives null if none exists.
            val intent = b.context.registerReceiver(null, filter)

            if (intent != null && intent.action == Intent.ACTION_BATTERY_CHANGED) {
                b.batteryReceiver.onReceive(b.context, intent)
            }
            delay(1000)
        } while (repeat)
    }
}
