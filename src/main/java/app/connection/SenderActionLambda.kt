package app.connection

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

            // Its other steps wait in SenderActionLambdaPending.kt.
            else -> throw AssertionError(actionId)
        }
    }

}
