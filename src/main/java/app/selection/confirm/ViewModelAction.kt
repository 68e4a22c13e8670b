package app.selection.confirm

import app.navigation.Navigate
import app.routing.CoroutineHelper
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM

class ViewModelAction(
    private val viewModel: SelectionConfirmationVM,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        performAction()
    }

    private fun performAction() {
        // Kinds 0 and 1 send the same event, and 2 sends the confirmation. Any other kind,
        // such as the 3 used after saving, moves to NEXT and then launches the network action.
        when (kind) {
            0 -> {
                viewModel.onEvent(ContentEvent.CancelEvent)
            }
            1 -> {
                viewModel.onEvent(ContentEvent.CancelEvent)
            }
            2 -> {
                viewModel.onEvent(ContentEvent.FullyConfirmed)
            }
            else -> {
                viewModel.updateState { copy(loading = false) }
                // The network action is ScreenActionLambda.openGalriVex's event (not in the build):
                // the network choice, as the sender.
                viewModel.launchAction { Navigate(CoroutineHelper.fromRoute("choose_network_screen?isSender=true")) }
            }
        }
    }
}
