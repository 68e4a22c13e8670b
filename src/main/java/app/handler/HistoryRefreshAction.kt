/*
 * Collects the history view model's event flow and hands each event to a StateEffectCollector,
 * which acts on the given Navigator.
 */
package app.handler

import com.zalrozo.beam.share.presentation.history.HistoryViewModel
import flows.collectFlow
import navigator.Navigator

class HistoryRefreshAction(
    private val historyViewModel: HistoryViewModel,
    private val onRefresh: Navigator
) {
    suspend fun loadState() {
        historyViewModel.eventFlow
            .collectFlow(
                StateEffectCollector(
                    callback = onRefresh,
                ),
            )
    }
}
