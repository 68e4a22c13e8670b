/*
 * Holds device status shared with the polling jobs and their callers. It has text status fields
 * required by BatteryInfo, state flows for brightness and display settings, the battery receiver,
 * and handles for running jobs. The polling jobs read context, getScreenBrightness and
 * isPowerSaveMode here and write their results into the flows. release unregisters the battery
 * receiver and cancels only pendingJob.
 */
package app.device.monitor

import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import app.core.AppBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import settings.items.BrightnessState

class DeviceStateMonitor(val context: Context) : BatteryInfo {
    /**
     * These status strings keep their placeholder text until something assigns a reading.
     */
    override var batteryStatus = "- -"
    override var batteryLevel = 0.0
    override var networkStatus = "- -"
    override var bluetoothStatus = "- -"
    override var isCharging = false
    override var powerSaveStatus = "- -"

    val brightnessFlow = StateFlowFactory.create(BrightnessState.Default)
    /** The battery readings, as the battery screens read them. */
    val state get() = brightnessFlow
    val brightnessLevelFlow = StateFlowFactory.create(0)
    val displayStateFlow = StateFlowFactory.create(ViewFinder.Default)
    var refreshCount = 1
    val powerManager by lazy { context.getSystemService(Context.POWER_SERVICE) as PowerManager }
    var pendingJob: Job? = null
    val listeners = ArrayList<DeviceStateMonitorListener>()
    var batteryJob: Job? = null
    var settingsJob: Job? = null
    /**
     * Coroutines started in tasks run on the IO dispatcher; release does not cancel this scope.
     */
    val tasks = CoroutineScope(Dispatchers.IO)
    val batteryReceiver = AppBroadcastReceiver(this, 2)
    /** The system's BatteryManager, looked up on first use by the battery receiver. */
    val batteryManager = lazy { context.getSystemService(Context.BATTERY_SERVICE) }

    fun getScreenBrightness(): Int {
        // If the setting is missing, the result is 0.
        return Settings.System.getInt(context.applicationContext.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
    }

    /**
     * Each read fetches PowerManager again from the application context instead of using the lazy
     * powerManager.
     */
    val isPowerSaveMode: Boolean
        get() = context.applicationContext.getSystemService(Context.POWER_SERVICE)
            .let { it as PowerManager }.isPowerSaveMode

    /**
     * Precondition: batteryReceiver must be registered on context, because unregisterReceiver
     * throws IllegalArgumentException otherwise.
     */
    fun release() {
        context.unregisterReceiver(batteryReceiver)
        pendingJob?.cancel()
    }
}
