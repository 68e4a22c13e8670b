package app.sender

import app.sender.ui.ScreenActionLambda
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM

class ResetSenderState(private val viewModel: SenderTransferVM) {
    suspend fun invoke() {
        // Restarts the transfer before running the retry screen action.
        viewModel.dataSenderRepo.restartTransfer()
        viewModel.launchAction(lambda = ScreenActionLambda.retryAction)
    }
}
