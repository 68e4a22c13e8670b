package app.transfer.receiver

import app.optimize.ScreenStateReducer
import app.sender.actions.SenderActionFactory
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.launch
import scopes.ViewModelScopes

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
        // Several ids share a branch. Any id not listed falls to else, which restarts the loop and
        // applies errorReducer.
        when (actionId) {
            0x0,
            0x1 -> ViewModelScopes.viewModelScope(viewModel).launch {
                transferBlock(viewModel)
            }
            0x2,
            0x5,
            0x6,
            0xa -> ReceiverTransferringDataScreenViewModel.dismissTransfer(viewModel)
            0x3,
            0x4 -> {
                // The loop is started before the state switches to progress.
                ReceiverTransferringDataScreenViewModel.startTransferLoop(viewModel)
                viewModel.updateState(ScreenStateReducer.progressReducer)
            }
            0x7,
            0x9 -> {
                ReceiverTransferringDataScreenViewModel.runOrReportFailure(viewModel)
                viewModel.updateState(ScreenStateReducer.progressReducer)
            }
            0x8 -> {
                // The transfer is dismissed before the restore-backup dialog is shown.
                ReceiverTransferringDataScreenViewModel.dismissTransfer(viewModel)
                ReceiverTransferringDataScreenViewModel.showDialog(
                        viewModel,
                        DialogType.WILL_ALWAYS_ABLE_TO_RESTORE_BACKUP,
                )
            }
            // actionPerformed is read when invoke runs, not when the lambda is built.
            0xb -> if (viewModel.actionPerformed) {
                viewModel.launchAction(SenderActionFactory.OPEN_WHATSAPP_PLAY_STORE)
            } else {
                viewModel.launchAction(SenderActionFactory.FALLBACK_ACTION)
            }
            else -> {
                ReceiverTransferringDataScreenViewModel.startTransferLoop(viewModel)
                viewModel.updateState(ScreenStateReducer.errorReducer)
            }
        }
    }
}
