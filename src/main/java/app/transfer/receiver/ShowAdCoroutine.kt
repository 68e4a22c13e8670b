package app.transfer.receiver

import app.transfer3.SmsTransferState
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.delay

/** Coroutine that passes a state to the data receiver repository, waits a second and stops the transfer. */
class ShowAdCoroutine(private val viewModel: ReceiverTransferringDataScreenViewModel) {

    suspend fun run() {
        viewModel.dataReceiverRepo.runIfLocal(SmsTransferState.INSTANCE)
        // stopTransfer runs one second after runIfLocal. Cancelling during the delay skips
        // stopTransfer.
        delay(1000L)
        viewModel.dataReceiverRepo.stopTransfer()
    }
}
