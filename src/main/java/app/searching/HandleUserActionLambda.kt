/*
 * Handles one user action. ContentSlot toggles selection of the device at its index.
 * PermissionSettingsEvent starts a share session with the selected device. PopupScreenProvider
 * flips the dialog's visibility.
 */
package app.searching

import app.account.LocalTransfer
import app.receiver.waiting.UiStateUpdater
import androidx.lifecycle.viewModelScope
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HandleUserActionLambda(
    private val action: ActionMarker,
    private val viewModel: SearchingForDevicesVM
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (action) {
            is ContentSlot -> {
                val oldIndex = viewModel.selectedIndex
                val list = viewModel.discoveredDevices
                // Clears the old selection when another index is chosen; tapping the same index
                // twice flips it off while selectedIndex keeps that index.
                if (oldIndex >= 0 && oldIndex != action.index) list[oldIndex] = list[oldIndex].copy(isSelected = false)
                list[action.index] = list[action.index].copy(isSelected = !list[action.index].isSelected)
                viewModel.selectedIndex = action.index
                // The refresh runs in viewModelScope, not in the scope passed to invoke.
                viewModel.viewModelScope.launch {
                    SelectionStateUpdater(viewModel).update()
                }
            }
            is PermissionSettingsEvent -> {
                viewModel.updateState { copy(isConnecting = true) }
                // Needs selectedIndex to point into the list; -1 or a stale index would throw.
                val selected = viewModel.discoveredDevicesRef[viewModel.selectedIndex]
                val repo = viewModel.dataSenderRepo
                val hostIp = selected.ipAddress
                val transferMode = LocalTransfer(LocalTransferMode.Share)
                repo.setupSession(hostIp, 1, transferMode)
            }
            is PopupScreenProvider -> {
                viewModel.updateState { UiStateReducerLambda(viewModel, 1)(this) }
            }
        }
    }
}
