package app.sender.ui

import app.navigation.UiEvent
import app.transfer6.DeviceInformationReceived
import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The sender repository's states as the share's sender connection takes them (connectionStateCollector,
 * kind 0): once the receiver has accepted and answered with its device information, the connection
 * is established: the progress stops and the screen goes on to the sending screen
 * (SenderTransferArgsFactory, the local share).
 */
internal class ConnectionStateObserver(
    private val viewModel: SenderConnectionViewModel,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is DeviceInformationReceived) {
            viewModel.eventLogger.logEvent("connection_established_share")
            viewModel.updateState { copy(loading = false) }
            viewModel.sendEvent { SenderTransferArgsFactory.INSTANCE() as UiEvent }
        }
    }
}
