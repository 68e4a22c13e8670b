/*
 * Calls the view model's manual disconnect when run is invoked; nothing else happens.
 */
package app.receiver

import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM

internal class ReceiverStateWaiter(
    private val viewModel: ReceiverTransferVM
) {
    suspend fun run() {
        viewModel.disconnectManually()
    }
}
