package app.connection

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

            // If a capability is waiting, its transfer job starts now. Otherwise isInitialized
            // stays true, so the next CapabilitySaved starts the job itself. The waiting
            // capability is cleared in both cases.
            3 -> {
                screenVM.isInitialized = true
                val capability = screenVM.selectedCategory
                if (capability != null) {
                    screenVM.dataSenderRepository.launchTransferJob(capability)
                    screenVM.isInitialized = false
                }
                screenVM.selectedCategory = null
            }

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
