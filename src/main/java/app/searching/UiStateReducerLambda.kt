/*
 * Returns a state reducer chosen by mode: mode 0 sets the device count from the view model's list,
 * and any other mode flips dialog visibility.
 */
package app.searching

import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM

internal class UiStateReducerLambda(
    private val viewModel: SearchingForDevicesVM,
    private val mode: Int
) : (SearchingForDevicesUiState) -> SearchingForDevicesUiState {

    override fun invoke(state: SearchingForDevicesUiState): SearchingForDevicesUiState {
        return when (mode) {
            // mode 0: update device count
            0 -> state.copy(deviceCount = viewModel.discoveredDevicesRef.size)
            // mode 1: toggle dialog visibility
            else -> state.copy(isDialogVisible = !viewModel.currentState.isDialogVisible)
        }
    }
}
