package app.selection.confirm

import app.consent.state.ViewUtilsBase
import app.contacts.ContactMatcher
import app.receiver.waiting.UiStateUpdater
import app.sender.ui.ScreenActionLambda
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM

class ViewModelAction(
    private val viewModel: SelectionConfirmationVM,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        performAction()
    }

    private fun performAction() {
        // Kinds 0 and 1 send the same event, and 2 sends ContactMatcher.DEFAULT. Any other kind,
        // such as the 3 used after saving, moves to NEXT and then launches the network action.
        when (kind) {
            0 -> {
                viewModel.onEvent(ViewUtilsBase.API_17)
            }
            1 -> {
                viewModel.onEvent(ViewUtilsBase.API_17)
            }
            2 -> {
                viewModel.onEvent(ContactMatcher.DEFAULT)
            }
            else -> {
                viewModel.updateState(UiStateUpdater.NEXT)
                viewModel.launchAction(ScreenActionLambda.networkAction)
            }
        }
    }
}
