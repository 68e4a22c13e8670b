/*
 * Collects UI state and passes each value to StateActionSuspend. A newer state cancels any
 * handling still running for an older one.
 */
package processing

import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment
import kotlinx.coroutines.flow.collectLatest

class CollectStateSuspend(private val fragment: ProcessingFragment) {

    suspend fun invoke() {
        fragment.viewModel.uiStateFlow.collectLatest { StateActionSuspend(fragment).invoke(it) }
    }
}
