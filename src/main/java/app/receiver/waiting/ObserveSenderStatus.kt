/*
 * Answers the sender with NoneTransferState through processSendRequest. Once that suspending call
 * returns, it queues a CloseEvent through the view model's launchAction.
 */
package app.receiver.waiting

import app.navigation.CloseEvent
import app.transfer3.NoneTransferState
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import kotlinx.coroutines.CoroutineScope

internal class ObserveSenderStatus(private val viewModel: WaitingForSenderVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.dataReceiverRepo.processSendRequest(NoneTransferState.INSTANCE)

        viewModel.launchAction { CloseEvent }
    }
}
