package app.ui.screens

import android.content.Intent
import android.content.IntentFilter
import app.device.monitor.DeviceStateMonitor
import batteryinfo.BatteryInfo

object Extensions {
    /**
     * Registers the monitor's battery receiver for ACTION_BATTERY_CHANGED; the sticky broadcast is
     * delivered at once, so the readings fill in without waiting for the next change.
     */
    fun registerBatteryReceiver(batteryInfo: BatteryInfo) {
        val monitor = batteryInfo as DeviceStateMonitor
        monitor.context.registerReceiver(monitor.batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }
}
