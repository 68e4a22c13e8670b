package app.sender

import androidx.lifecycle.viewModelScope
import app.transfer6.CapabilityPermissionResponse
import app.transfer6.Disconnect
import app.transfer6.TransferEnd
import app.transferring.TransferState
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import com.zalrozo.transfer.common.model.TransferMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The sender repository's states as the share's sending screen takes them (SenderStateCollector):
 * the receiver's answer to the local share's permission request (StartTransferFlow) with no
 * capability missing publishes the selected items (PublishTransferItems, as a remote share does at
 * once); the transfer's end completes the screen's state and shows its dialog, a disconnection
 * before the end marks the view model disconnected and shows the error dialog
 * (SenderTransferVM.showDialogFor).
 */
class SenderStateObserver(private val viewModel: SenderTransferVM) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is CapabilityPermissionResponse -> if (value.capabilities.isEmpty() && viewModel.transferMode is TransferMode.Local) {
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    PublishTransferItems(viewModel).invoke()
                }
            }
            is TransferEnd -> {
                viewModel.updateState { copy(isCompleted = true) }
                viewModel.showDialogFor(TransferState.COMPLETED)
            }
            is Disconnect -> {
                viewModel.disconnected = true
                if (!viewModel.currentState.isCompleted) viewModel.showDialogFor(TransferState.DISCONNECTED)
            }
        }
    }
}
