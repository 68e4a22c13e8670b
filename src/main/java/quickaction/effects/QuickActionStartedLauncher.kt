/*
 * Runs QuickActionEventCollector each time the fragment's lifecycle reaches STARTED and cancels it
 * when the lifecycle drops below STARTED. repeatOnLifecycle keeps invoke suspended until the
 * lifecycle is destroyed.
 */
package quickaction.effects

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionFragment
import kotlinx.coroutines.CoroutineScope

internal class QuickActionStartedLauncher(
    private val fragment: QuickActionFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = Lifecycle.State.STARTED
        val block = QuickActionEventCollector(fragment)
        fragment.repeatOnLifecycle(state, block)
    }
}
