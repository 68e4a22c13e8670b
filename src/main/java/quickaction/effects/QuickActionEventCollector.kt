/*
 * Launches a child coroutine in the given scope that collects navigation events through
 * QuickActionFlowCollector, so invoke returns at once while collection goes on in that scope.
 */
package quickaction.effects

import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class QuickActionEventCollector(
    private val fragment: QuickActionFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = QuickActionFlowCollector(fragment))
    }
}
