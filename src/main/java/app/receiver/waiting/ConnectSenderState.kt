/*
 * Accepts a pending send request. It builds an accept packet from the repository's supported
 * capabilities, filtered through the capability interactor, and passes it to processSendRequest.
 * It then queues navigation to the receiver transfer screen.
 */
package app.receiver.waiting

import app.navigation.Navigate
import app.transfer3.filterSupported
import app.transfer3.SendAcceptPacket
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import kotlinx.coroutines.CoroutineScope

internal class ConnectSenderState(private val viewModel: WaitingForSenderVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val sendAcceptPacket =
            SendAcceptPacket(supportedCapabilitySet = viewModel.capabilityInteractor.filterSupported(viewModel.dataReceiverRepo.supportedCapabilities))

        viewModel.dataReceiverRepo.processSendRequest(sendAcceptPacket)
        // This runs only after the suspending processSendRequest returns, so an exception there
        // skips navigation.
        navigateToTransferScreen(viewModel)
    }

    private fun navigateToTransferScreen(viewmodel: WaitingForSenderVM) {
        viewmodel.launchAction { Navigate("receiver_transfer_screen?connectionData=%02null%03") }
    }
}
