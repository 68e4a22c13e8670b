package app.receiver.connection

import app.account.LocalTransfer
import app.account.RequestType2
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

class SendRequestLambda(
    private val viewModel: ReceiverConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Puts the data receiver repository into local-transfer mode with the RECEIVE request
        // type.
        viewModel.dataReceiverRepo.setTransferMode(LocalTransfer(RequestType2.RECEIVE))
    }
}
