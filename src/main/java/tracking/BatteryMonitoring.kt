package tracking

import app.device.monitor.DeviceStateMonitor
import app.ui.screens.Extensions

/** Starts taking the battery readings of [batteryInfo]: its receiver gets the battery broadcasts. */
fun startMonitoring(batteryInfo: DeviceStateMonitor) {
    Extensions.registerBatteryReceiver(batteryInfo)
}
