package app.connection

import app.glue.CoroutineLauncher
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
            // If a capability is waiting, its transfer job starts now. Otherwise isInitialized
            // stays true, so the next CapabilitySaved starts the job itself. The waiting
            // capability is cleared in both cases.
            3 -> {
                screenVM.isInitialized = true
                val capability = screenVM.selectedCategory
                if (capability != null) {
                    screenVM.dataSenderRepository.startCapability(capability)
                    screenVM.isInitialized = false
                }
                screenVM.selectedCategory = null
            }

            // Ids 0 and 1 both run the disconnect click handler in the view model's scope.
            0 -> CoroutineLauncher.launch(ViewModelScopes.viewModelScope(screenVM)) {
                DisconnectButtonClickHandler(screenVM).handle()
            }

            1 -> CoroutineLauncher.launch(ViewModelScopes.viewModelScope(screenVM)) {
                DisconnectButtonClickHandler(screenVM).handle()
            }

            // The restart (RESTART, which stands nowhere) goes back to the type selection.
            2 -> screenVM.sendAction(SenderActionFactory.ACTION_5)

            // The steps' state reducers (connection health processed or failed, transfer failed
            // or successful, dialog dismissed) each close the dialog.
            4 -> {
                screenVM.onRetryClick()
                screenVM.updateState { copy(dialogConfiguration = null) }
            }

            5 -> screenVM.updateState { copy(dialogConfiguration = null) }

            6 -> {
                screenVM.onRetryClick()
                screenVM.updateState { copy(dialogConfiguration = null) }
            }

            7 -> {
                screenVM.onRetryClick()
                screenVM.updateState { copy(dialogConfiguration = null) }
            }

            else -> screenVM.updateState { copy(dialogConfiguration = null) }
        }
    }

}
