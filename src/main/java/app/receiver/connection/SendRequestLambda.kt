/*
 * When invoked, tells the view model's data receiver repository to use TransferMode.Local built
 * with RequestType2.RECEIVE. Nothing else in the view model changes here.
 */
package app.receiver.connection

import app.account.RequestType2
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import com.zalrozo.transfer.common.model.TransferMode
import kotlinx.coroutines.CoroutineScope

class SendRequestLambda(
    private val viewModel: ReceiverConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataReceiverRepo.setTransferMode(TransferMode.Local(RequestType2.RECEIVE))
    }
}
