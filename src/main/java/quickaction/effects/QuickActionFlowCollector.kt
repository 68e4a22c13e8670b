/*
 * Collects the view model's navigation events as a read-only shared flow and passes each one to
 * QuickActionUriCollector. Because collectLatest is used, a new event cancels the handling of the
 * previous one if that handling is still running.
 */
package quickaction.effects

import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal class QuickActionFlowCollector(
    private val fragment: QuickActionFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events = fragment.viewModel.navigationEvents
        val flow = events.asSharedFlow()
        val collector = QuickActionUriCollector(fragment)
        flow.collectLatest(collector)
    }
}
