/*
 * Serves two roles by kind. Kind 0 maps a navigation result to NavResultAccepted or
 * NavResultRejected and returns Unit. Any other kind returns a copy of the given UiState whose
 * currentTransfer comes from a fresh transferStateHolder snapshot.
 */
package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import transfer2.UiState

/** Kind 0 turns a navigation result into an event; any other kind refreshes the UI state. */
class UiStateUpdateLambda(
    private val viewModel: SenderDashboardViewModel,
    private val kind: Int
) : (Any?) -> Any? {

    fun applyUpdate(state: UiState): UiState {
        // Only currentTransfer changes; every other field is copied from state.
        return state.copy(currentTransfer = viewModel.transferStateHolder.snapshot().current)
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val navResult = value as yw.c_2
                val rejected = NavResultRejected
                // A yw.a_2 and a yw.b_2 whose a is false both reject. Any other yw.c_2 subtype
                // sends no event.
                if (navResult is yw.a_2) {
                    viewModel.onEvent(rejected)
                } else if (navResult is yw.b_2) {
                    if (navResult.a as Boolean) {
                        viewModel.onEvent(NavResultAccepted)
                    } else {
                        viewModel.onEvent(rejected)
                    }
                }
                return Unit
            }
            else -> return applyUpdate(value as UiState)
        }
    }
}
