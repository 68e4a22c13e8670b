/*
 * Serves two flows through one class, chosen by mode. Mode 0 merges newly discovered devices into
 * the view model's list and refreshes the count, searching state and colour list. Any other mode
 * stores each value as the current ConnectionState.
 */
package app.searching

import app.device2.DeviceInfo
import app.receiver.waiting.UiStateUpdater
import app.transfer6.DeviceListUpdateEvent
import app.transfer6.DiscoveredDevicesUpdated
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import app.network.ConnectionState
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.ui.graphics.Color
import ui.colors.AppColors

/** Handles device discovery updates (mode 0) and connection state updates (mode 1). */
internal class DeviceListCollector(
    private val viewModel: SearchingForDevicesVM,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            // mode 0: discovery event
            0 -> {
                // The cast throws if a mode 0 collector receives anything but a
                // DeviceListUpdateEvent.
                val event = value as DeviceListUpdateEvent
                if (event is DiscoveredDevicesUpdated) {
                    val palette = AppColors.accentColors
                    val newDevices = event.discoveredDevices
                        .mapIndexed { index, device ->
                            val color = palette.getOrElse(index) { Color(AppColors.colorPrimary.toULong()) }
                            DeviceInfo(device.name, device.ipAddress, color, false)
                        }
                        .filter { device -> viewModel.discoveredDevicesRef.none { it.ipAddress == device.ipAddress } }
                        .distinct()
                    viewModel.discoveredDevices.addAll(newDevices)

                    // The count is refreshed before the list check below, so it includes this
                    // batch.
                    viewModel.updateState { UiStateReducerLambda(viewModel, 0)(this) }
                    val list = viewModel.discoveredDevicesRef
                    // Searching starts only for a non-empty list while neither connecting nor
                    // already searching.
                    if (list.isNotEmpty() && !viewModel.currentState.isConnecting && !viewModel.currentState.isSearching) {
                        viewModel.updateState { UiStateUpdater.startSearching(this) as SearchingForDevicesUiState }
                    }
                    // Publishes one colour per listed device, in list order.
                    viewModel.devices.value = list.map { it.deviceColor }
                }
            }
            // mode 1: connection state
            else -> viewModel.currentJob = value as ConnectionState
        }
    }
}
