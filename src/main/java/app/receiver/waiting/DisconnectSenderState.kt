package app.receiver.waiting

import app.sender.ui.ScreenActionLambda
import app.transfer3.SendAcceptPacket
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import kotlinx.coroutines.CoroutineScope

internal class DisconnectSenderState(private val viewModel: WaitingForSenderVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val sendAcceptPacket =
            SendAcceptPacket(supportedCapabilities = viewModel.capabilityInteractor.supportedCapabilities())

        // This sends the same capability-bearing accept packet as the connect path, then launches
        // the permission action instead of navigating.
        viewModel.dataReceiverRepo.processSendRequest(sendAcceptPacket)
        viewModel.launchAction(ScreenActionLambda.permissionAction)
    }
}
