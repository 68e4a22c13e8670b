/*
 * Calls the view model's manual disconnect on run, with no other work here.
 */
package app.receiver

import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM

internal class ReceiverSyncWaiter(
    private val viewModel: ReceiverTransferVM
) {
    suspend fun run() {
        viewModel.disconnectManually()
    }
}
