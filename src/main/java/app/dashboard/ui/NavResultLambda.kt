/*
 * Handles a navigation result for the sender dashboard. An event is produced only for a yw.b_2
 * whose a is true, arriving while the current UiState is not processing. Kind 0 forwards the view
 * model's pendingEvent; any other kind sends ConfirmedResultEvent.
 */
package app.dashboard.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import transfer2.UiState

/** Reacts to a positive navigation result unless the dashboard is already processing. */
class NavResultLambda(
    private val viewModel: SenderDashboardViewModel,
    uiState: MutableState,
    private val kind: Int
) : (yw.c_2) -> Unit {

    private val uiState: State = uiState

    fun handle(result: yw.c_2) {
        when (kind) {
            0 -> {
                // uiState is read at call time, so the processing check sees the latest state. a
                // is cast to Boolean only after the type check passes.
                if (result is yw.b_2 && result.a as Boolean && !(uiState.value as UiState).isProcessing) {
                    viewModel.onEvent(viewModel.pendingEvent)
                }
            }
            else -> {
                if (result is yw.b_2 && result.a as Boolean && !(uiState.value as UiState).isProcessing) {
                    viewModel.onEvent(ConfirmedResultEvent)
                }
            }
        }
    }

    override fun invoke(result: yw.c_2) {
        when (kind) {
            0 -> handle(result)
            else -> handle(result)
        }
    }
}
