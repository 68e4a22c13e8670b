package app.connection
/*
 * SenderActionLambda's steps other than 3 (moved unchanged, so that step 3, which the sending
 * screen's collector runs after a capability is sent, builds): they name the disconnect handler
 * and view model members of another generation (sendAction, onRetryClick, ScreenStateReducer's
 * reducers); each goes back into SenderActionLambda.kt once it compiles.
 */

import app.glue.CoroutineLauncher
import app.optimize.ScreenStateReducer
import app.sender.actions.SenderActionFactory
import app.viewmodel.ViewModelScopes
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel

/**
 * Callback handed to ad and dialog code. actionId picks the step that runs when it is invoked, and
 * any id above 7 dismisses the dialog.
 */
class SenderActionLambda(
    private val screenVM: SenderTransferringDataScreenViewModel,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        executeBusinessAction()
    }

    // The action id selects which view-model step this callback runs.
    private fun executeBusinessAction() {
        when (actionId) {
            // Ids 0 and 1 both run the disconnect click handler in the view model's scope.
            0 -> CoroutineLauncher.launch(ViewModelScopes.viewModelScope(screenVM)) {
                DisconnectButtonClickHandler(screenVM).handle()
            }

            1 -> CoroutineLauncher.launch(ViewModelScopes.viewModelScope(screenVM)) {
                DisconnectButtonClickHandler(screenVM).handle()
            }

            2 -> screenVM.sendAction(SenderActionFactory.RESTART)

            4 -> {
                screenVM.onRetryClick()
                screenVM.updateState(ScreenStateReducer.connectionHealthProcessed)
            }

            5 -> screenVM.updateState(ScreenStateReducer.connectionHealthFailed)

            6 -> {
                screenVM.onRetryClick()
                screenVM.updateState(ScreenStateReducer.transferFailed)
            }

            7 -> {
                screenVM.onRetryClick()
                screenVM.updateState(ScreenStateReducer.transferSuccessful)
            }

            else -> screenVM.updateState(ScreenStateReducer.dialogDismissed)
        }
    }

}
