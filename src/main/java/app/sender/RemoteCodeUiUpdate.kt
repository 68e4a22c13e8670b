/*
 * Copies the previous transferring state and sets only the activation code, taken from the remote
 * transfer mode; the cast throws unless that mode is TransferMode.Remote.
 */
package app.sender

import app.transferring.TransferringState
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import com.zalrozo.transfer.common.model.TransferMode

class RemoteCodeUiUpdate(private val viewModel: SenderTransferVM) :
    (TransferringState) -> TransferringState {
    override fun invoke(previous: TransferringState): TransferringState {
        return previous.copy(
            activationCode = (viewModel.transferMode as TransferMode.Remote).activationCode.toString(),
        )
    }
}
