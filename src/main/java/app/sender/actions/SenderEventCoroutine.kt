/*
 * Applies StateTransform.resetUiFlagCompletion to the view model's UI state through updateState,
 * and does nothing else.
 */
package app.sender.actions

import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import app.ui.compose2.StateTransform

class SenderEventCoroutine(
    private val viewModel: SenderConnectionViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val permissions = SenderConnectionViewModel.PERMISSION_TYPES
        viewModel.updateState(StateTransform.resetUiFlagCompletion)
    }
}
