/*
 * Stops the repository's transfer first, and only then launches the host screen action through the
 * view model.
 */
package app.receiver

import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM
import app.sender.ui.ScreenActionLambda

internal class ReceiverResetHandler(
    private val viewModel: ReceiverTransferVM
) {
    suspend fun run() {
        viewModel.dataReceiverRepo.stopTransfer()
        viewModel.launchAction(ScreenActionLambda.hostAction)
    }
}
