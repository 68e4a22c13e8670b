/*
 * Collects the view model's historyStateHolder for as long as collect runs, giving each value to a
 * HistoryStateUpdater bound to that view model.
 */
package app.zenbetia

import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel
import kotlinx.coroutines.CoroutineScope
class HistoryCollector(private val viewModel: BeamHomeScreenViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.historyStateHolder.collect(HistoryStateUpdater(viewModel))
    }
}
