/*
 * Zero-argument callback whose behaviour depends on kind. Kind 0 returns the view model's current
 * state, and every other kind runs a side effect and returns Unit.
 */
package app.animation2

import app.sender.actions.SenderActionFactory
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import app.navigation.UiEvent

class TypeSelectionAdCallback(
    private val kind: Int,
    private val viewModel: TypeSelectionViewModel
) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            return viewModel.currentState
        }
        runAction()
        return Unit
    }

    private fun runAction() {
        // Kind 1 launches ACTION_28 and then clears the dialog. Kind 2 only clears it. Any other
        // kind launches ACTION_27 and leaves the dialog as it is.
        when (kind) {
            1 -> {
                val y = TypeSelectionViewModel.INITIAL_INDEX
                viewModel.launchAction { SenderActionFactory.ACTION_28() as UiEvent }
                // Setting dialogConfiguration to null removes the dialog that UiStateUpdater
                // builds for kind 0.
                viewModel.updateState { copy(dialogConfiguration = null) }
            }
            2 -> {
                val y = TypeSelectionViewModel.INITIAL_INDEX
                viewModel.updateState { copy(dialogConfiguration = null) }
            }
            else -> {
                val y = TypeSelectionViewModel.INITIAL_INDEX
                viewModel.launchAction { SenderActionFactory.ACTION_27() as UiEvent }
            }
        }
    }
}
