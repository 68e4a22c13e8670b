/*
 * A no-argument callback that forwards to the view model, with mode choosing whether it sends an
 * event or a screen action.
 */
package app.zenbetia

import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel
import app.sender.ui.ScreenActionLambda

class HomeActionLambda(
    private val viewModel: BeamHomeScreenViewModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 sends AnalyzingUiState; every other value, negatives included, sends
        // ScreenActionLambda.
        when (mode) {
            0 -> viewModel.onEvent(AnalyzingUiState.instance)
            else -> viewModel.onScreenAction(ScreenActionLambda.instance)
        }
    }
}
