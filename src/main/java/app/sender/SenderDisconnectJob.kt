package app.sender

import app.share.ui.Dispatchers
import app.transfer.mode.toTransferStrategy
import app.transfer6.StopTransferRequest
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM

class SenderDisconnectJob(private val viewModel: SenderTransferVM) {
    suspend fun disconnect() {
        val repo = viewModel.dataSenderRepository
        // When ad is non-null it is cancelled before the stop request; null is skipped.
        repo.capabilitiesDataSender.ad?.let { Dispatchers.cancel(it, null) }
        repo.sendTransferRequest(
            StopTransferRequest,
            viewModel.transferMode.toTransferStrategy()
        )
        // Runs only after the stop request returns; if that call throws, the restart is skipped.
        repo.restartTransfer()
    }
}
