package app.history

import com.zalrozo.beam.share.presentation.common.history.CommonHistoryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The share history's load, which CommonHistoryViewModel launches as it is built: the transferred
 * files that its history keeps, grouped by their category, become its history state.
 */
class HistoryLoadLambda(
    private val viewModel: CommonHistoryViewModel<*>,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.historyState.value = viewModel.transferredFileHistory.transferredFiles().groupBy<_, Any> { it.capability }
    }
}
