/*
 * Clears the view model's history when invoked, but only when the held handler is an EmptyHandler;
 * any other Handler2 does nothing.
 */
package app.handler

import com.zalrozo.beam.share.presentation.history.HistoryViewModel

class HistoryClearAction(
    private val effect: Handler2,
    private val historyViewModel: HistoryViewModel
) {
    suspend operator fun invoke() {
        when (effect) {
            is EmptyHandler -> {
                historyViewModel.clearHistory()
            }

            else -> Unit
        }
    }
}
