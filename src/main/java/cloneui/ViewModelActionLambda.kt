package cloneui

import app.navigation.CloseEvent
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel

/**
 * An action of the clone's completed-data screen, chosen by [kind], that the view model keeps as
 * its pending action and runs once the ad before it is done (or at once when none is ready).
 */
class ViewModelActionLambda(
    private val viewModel: CompletedDataScreenViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Starting another clone: the completed screen closes, back to the clone's start.
            2 -> viewModel.launchAction { CloseEvent }
        }
    }
}
