package receiver

import app.transfer.TransferSignal
import app.transfer.receiver.ReceiverDialogType
import app.transfer3.transferState
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel

/**
 * The clone receiving screen's job (ReceiverTransferringDataScreenViewModel.launchReceiverJob):
 * follows what the old phone signals; its disconnection before the transfer's end brings the
 * connection error dialog.
 */
class ReceiverJob(private val viewModel: ReceiverTransferringDataScreenViewModel) {
    suspend fun run() {
        viewModel.dataReceiverRepo.transferState.collect { signal ->
            if (signal == TransferSignal.DISCONNECT && !viewModel.dataReceiverRepo.isTransferCompleted) {
                viewModel.showDialog(ReceiverDialogType.SCREEN_CONNECTION_ERROR)
            }
        }
    }
}
