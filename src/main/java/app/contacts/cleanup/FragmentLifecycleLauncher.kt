/*
 * While the fragment's lifecycle is at least STARTED, runs two collections against the fragment's
 * view model. Navigation events go to a kind 0 collector, and uiStateFlow values go to a kind 1
 * collector.
 */
package app.contacts.cleanup

import androidx.lifecycle.Lifecycle
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment
import concurrency.CoroutineLauncher
import lifecycle.StateFlowFactory

class FragmentLifecycleLauncher(private val fragment: SelectOptionRemoveIncompleteFragment) {
    suspend operator fun invoke() {
        StateFlowFactory.repeatOnLifecycle(fragment = fragment, state = Lifecycle.State.STARTED) {

            // Each collect suspends for as long as its flow stays active, so the two flows are
            // launched in separate coroutines to run side by side.
            CoroutineLauncher.launch(this) {
                SelectOptionRemoveIncompleteFragment.getViewModel(fragment).events
                    .collect(SelectOptionEventCollector(fragment, 0))
            }

            CoroutineLauncher.launch(this) {
                CoroutineLauncher.launch(this) {
                    SelectOptionRemoveIncompleteFragment.getViewModel(fragment).uiStateFlow
                        .collect(SelectOptionEventCollector(fragment, 1))
                }
            }
        }
    }
}
