package app.sender

import app.navigation.CloseEvent
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM

class ResetSenderState(private val viewModel: SenderTransferVM) {
    suspend fun invoke() {
        // Restarts the transfer before running the retry screen action (ScreenActionLambda's
        // retryAction stands nowhere: the sending screen closes).
        viewModel.dataSenderRepo.restartTransfer()
        viewModel.launchAction { CloseEvent }
    }
}
