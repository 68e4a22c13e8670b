/*
 * Calls the view model's manual disconnect when run is invoked and does nothing else.
 */
package app.receiver

import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM

internal class ReceiverIdleWaiter(
    private val viewModel: ReceiverTransferVM
) {
    suspend fun run() {
        viewModel.disconnectManually()
    }
}
