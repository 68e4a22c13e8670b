package app.receiver

import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM
import kotlinx.coroutines.delay
import app.transfer3.SmsTransferState

internal class ReceiverDelayedReset(
    private val viewModel: ReceiverTransferVM
) {
    /**
     * Order matters: state goes out first, then a 1000 ms pause, then stopTransfer.
     */
    suspend fun run() {
        viewModel.dataReceiverRepo.runIfLocal(SmsTransferState.INSTANCE)
        // Give the other side a moment to receive the message before stopping
        delay(1000)
        viewModel.dataReceiverRepo.stopTransfer()
    }
}
