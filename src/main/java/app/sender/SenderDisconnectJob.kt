package app.sender

import app.transfer.mode.toTransferStrategy
import app.transfer6.TransferRequestType
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM

class SenderDisconnectJob(private val viewModel: SenderTransferVM) {
    suspend fun disconnect() {
        val repo = viewModel.dataSenderRepo
        // When the controller's job is non-null it is cancelled before the stop request; null is skipped.
        repo.capabilitiesDataSender.job?.cancel()
        repo.sendTransferRequest(
            TransferRequestType.DISCONNECT,
            viewModel.transferMode.toTransferStrategy()
        )
        // Runs only after the stop request returns; if that call throws, the restart is skipped.
        repo.restartTransfer()
    }
}
