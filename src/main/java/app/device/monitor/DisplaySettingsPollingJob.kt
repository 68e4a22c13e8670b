/*
 * Rebuilds the monitor's display state from current system readings once a second, or once when
 * repeat is false. Inside update it copies the old value with new brightness, adapter, night-mode
 * and power-save values, so any other fields keep their previous contents.
 */
package app.device.monitor

import android.bluetooth.BluetoothAdapter
import android.content.res.Configuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DisplaySettingsPollingJob(
    private val monitor: DeviceStateMonitor,
    private val repeat: Boolean
) {
    suspend operator fun invoke() {
        do {
            val b = monitor
            // update can run the lambda again if another writer changes the value first, so the
            // readings may be taken more than once in a single pass.
            b.displayStateFlow.update {
                val bl = b.getScreenBrightness()
                val lev = bl.toFloat()

                it.copy(
                    brightness = lev,
                    wifiStatus = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true,
                    nightMode = (b.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES,
                    powerSaveMode = b.isPowerSaveMode
                )
            }
            delay(1000)
        } while (repeat)
    }
}
