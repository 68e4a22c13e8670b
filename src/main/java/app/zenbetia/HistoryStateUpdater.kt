package app.zenbetia

import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The share home's history state as HistoryCollector takes it: the transferred files that the
 * history holds by category become the home's history files.
 */
class HistoryStateUpdater(private val viewModel: BeamHomeScreenViewModel) : FlowCollector<Map<Any, Any>> {
    override suspend fun emit(value: Map<Any, Any>) {
        viewModel.updateState { copy(historyFiles = value.values.flatMap { it as List<*> }.filterNotNull()) }
    }
}
