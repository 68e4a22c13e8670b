/*
 * Does the same as ConnectSenderState. It filters the repository's supported capabilities into an
 * accept packet and passes it to processSendRequest. Once that suspending call returns, it queues
 * navigation to the receiver transfer screen through launchAction.
 */
package app.receiver.waiting

import app.navigation.Navigate
import app.transfer3.filterSupported
import app.transfer3.SendAcceptPacket
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import kotlinx.coroutines.CoroutineScope

internal class DisconnectSenderState(private val viewModel: WaitingForSenderVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val sendAcceptPacket =
            SendAcceptPacket(supportedCapabilitySet = viewModel.capabilityInteractor.filterSupported(viewModel.dataReceiverRepo.supportedCapabilities))

        viewModel.dataReceiverRepo.processSendRequest(sendAcceptPacket)
        viewModel.launchAction { Navigate("receiver_transfer_screen?connectionData=%02null%03") }
    }
}
