/*
 * Wraps the view model's connection data in a RemoteTransfer and sets it as the receiver
 * repository's transfer mode; null data skips this.
 */
package app.receiver

import app.account.RemoteTransfer
import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM

internal class ConnectionDataSender(
    private val viewModel: ReceiverTransferVM
) {
    suspend fun run() {
        viewModel.connectionData?.let {
            viewModel.dataReceiverRepo.setTransferMode(RemoteTransfer(it))
        }
    }
}
