/*
 * Runs two flow collections for a fragment only while it is at least STARTED. repeatOnLifecycle
 * cancels them when the fragment drops below that state and relaunches them when it returns.
 */
package elvatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment

class CollectWhenStarted(private val fragment: SelectionOptionElvaTiaFragment) {
    suspend fun collect() {
        // While started, collect navigation events and ad load states in parallel
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collector type 0 reads the values as UiEvent, and type 1 reads them as LoadState.
            z8.CoroutineLaunch.C(this, null, null, { fragment.elvaTiaViewModel.events.collect(SelectionEventCollector(fragment, 0)) }, 3)
            z8.CoroutineLaunch.C(this, null, null, { fragment.elvaTiaViewModel.uiStateFlow.collect(SelectionEventCollector(fragment, 1)) }, 3)
        }
    }
}
