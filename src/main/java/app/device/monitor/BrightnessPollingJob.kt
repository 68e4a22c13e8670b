/*
 * Copies the system brightness setting into brightnessLevelFlow, then waits a second; it repeats
 * while repeat is true.
 */
package app.device.monitor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class BrightnessPollingJob(
    private val monitor: DeviceStateMonitor,
    private val repeat: Boolean
) {
    suspend operator fun invoke() {
        do {
            val b = monitor
            b.brightnessLevelFlow.update { b.getScreenBrightness() }
            delay(1000)
        } while (repeat)
    }
}
