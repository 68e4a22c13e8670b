package app.transfer.receiver

import app.navigation.UiEvent
import app.sender.actions.SenderActionFactory
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel

/** Generic action lambda for {@link ReceiverTransferringDataScreenViewModel}; the concrete action is selected by {@code actionId}. */
class ViewModelActionLambda(
        private val viewModel: ReceiverTransferringDataScreenViewModel,
        private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    /**
     * Performs the action selected by {@code actionId}.
     */
    private fun runAction() {
        // Several ids share a branch. Any id not listed falls to else, which stops the transfer
        // and closes the dialog.
        when (actionId) {
            0x2,
            0x5,
            0x6,
            0xa -> viewModel.dismissDialog()
            0x3,
            0x4 -> {
                // The transfer is stopped (then the screen left) and the dialog closed.
                viewModel.startTransferLoop()
                viewModel.dismissDialog()
            }
            0x7,
            0x9 -> {
                viewModel.navigateWithFallback()
                viewModel.dismissDialog()
            }
            0x8 -> {
                // The transfer is dismissed before the restore-backup dialog is shown.
                viewModel.dismissDialog()
                viewModel.showDialog(ReceiverDialogType.INFO)
            }
            // actionPerformed is read when invoke runs, not when the lambda is built.
            0xb -> if (viewModel.isActionPerformed()) {
                viewModel.launchAction { SenderActionFactory.OPEN_WHATSAPP_PLAY_STORE() as UiEvent }
            } else {
                viewModel.launchAction { SenderActionFactory.ACTION_23() as UiEvent }
            }
            else -> {
                viewModel.startTransferLoop()
                viewModel.dismissDialog()
            }
        }
    }
}
