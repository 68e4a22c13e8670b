/*
 * Switches the receiver repository to local transfer mode with the REQUEST type. The polling step
 * launches this on the IO dispatcher after a connection or address change.
 */
package app.receiver.waiting

import com.zalrozo.transfer.common.model.TransferMode
import app.account.RequestType2
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import kotlinx.coroutines.CoroutineScope

internal class RequestSenderData(private val viewModel: WaitingForSenderVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.dataReceiverRepo.setTransferMode(TransferMode.Local(RequestType2.REQUEST))
    }
}
