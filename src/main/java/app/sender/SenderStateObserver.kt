package app.sender

import app.transfer6.Disconnect
import app.transfer6.TransferEnd
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import kotlinx.coroutines.flow.FlowCollector

/**
 * The sender repository's states as the share's sending screen takes them (SenderStateCollector):
 * the transfer's end completes the screen's state, a disconnection marks the view model
 * disconnected.
 */
class SenderStateObserver(private val viewModel: SenderTransferVM) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is TransferEnd -> viewModel.updateState { copy(isCompleted = true) }
            is Disconnect -> viewModel.disconnected = true
        }
    }
}
