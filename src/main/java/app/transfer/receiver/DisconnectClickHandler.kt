/*
 * Handles a disconnect click. Until an action has been performed, it shows the terminate-transfer
 * dialog; afterwards, it starts the transfer loop instead.
 */
package app.transfer.receiver

import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel

class DisconnectClickHandler(
    private val viewModel: ReceiverTransferringDataScreenViewModel
) {
    operator fun invoke() {
        if (!viewModel.isActionPerformed()) {
            viewModel.showDialog(ReceiverDialogType.TERMINATE_TRANSFER)
        } else {
            viewModel.startTransferLoop()
        }
    }
}
