/*
 * Collects the view model's events and passes each one to NavigationEventSuspend. With
 * collectLatest, a handler still running is cancelled when a newer event arrives.
 */
package processing

import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment
import kotlinx.coroutines.flow.collectLatest

class CollectEventsSuspend(private val fragment: ProcessingFragment) {

    suspend fun invoke() {
        fragment.viewModel.getEvents().collectLatest { NavigationEventSuspend(fragment).invoke(it) }
    }
}
