/*
 * Gives the feedback screen a no-argument action chosen by index: it either starts the submit job
 * in the view model's scope or resets the feedback state.
 */
package app.feedback

import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel
import u6.ViewModelScopes
import z8.CoroutineLauncher

class FeedbackLambda(
    private val viewModel: FeedbackViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Index 0 submits. Every other index applies updater0, which turns loading off and drops
        // the stored result.
        when (index) {
            // Mask 3: default context and start mode.
            0 -> CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null, FeedbackSubmitJob(viewModel, null), 3)
            else -> viewModel.updateState(UiStateUpdater2.Companion.updater0)
        }
    }
}
