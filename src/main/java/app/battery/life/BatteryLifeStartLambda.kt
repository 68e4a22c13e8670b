/*
 * Starts two parallel watch loops for the screen. Each one launches a polling job on the monitor's
 * tasks scope, stores it on the monitor, then collects the matching flow into a
 * BatteryLifeCollector tagged 0 for brightness or 1 for display state.
 */
package app.battery.life

import app.device.monitor.BrightnessPollingJob
import app.device.monitor.DeviceStateMonitor
import app.device.monitor.DisplaySettingsPollingJob
import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BatteryLifeStartLambda(
    private val viewModel: BatteryLifeViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // Separate launches are needed because collect suspends until the flow ends; invoke
        // returns without waiting for either.
        scope.launch {
            val monitor = viewModel.batteryInfo as DeviceStateMonitor

            // The poller belongs to monitor.tasks, so cancelling scope stops the collection but
            // not this job.
            monitor.batteryJob = monitor.tasks.launch(
                block = { BrightnessPollingJob(monitor, true)() },
            )
            monitor.brightnessLevelFlow
                .collect(BatteryLifeCollector(viewModel, 0))
        }

        scope.launch {
            val monitor = viewModel.batteryInfo as DeviceStateMonitor

            monitor.settingsJob = monitor.tasks.launch(
                block = { DisplaySettingsPollingJob(monitor, true)() },
            )
            monitor.displayStateFlow
                .collect(BatteryLifeCollector(viewModel, 1))
        }
    }
}
