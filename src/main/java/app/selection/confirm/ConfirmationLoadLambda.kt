package app.selection.confirm

import app.flow.FlowUtils
import app.navigator.Navigator
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM
import kotlinx.coroutines.CoroutineScope
class ConfirmationLoadLambda(
    private val viewModel: SelectionConfirmationVM,
    private val navigator: Navigator
) {
    /**
     * One ConfirmationEventLambda is created here and receives every event from
     * viewModel.uiEvents().
     */
    suspend fun CoroutineScope.load() {
        // Each UI event emitted by the view model is handled by a ConfirmationEventLambda
        FlowUtils.collectFlow(viewModel.eventFlow, ConfirmationEventLambda(navigator)::invoke)
    }
}
