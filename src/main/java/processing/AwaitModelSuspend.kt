/*
 * Suspends while the fragment's view model runs collectResults, and returns when that call does.
 */
package processing

import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment

class AwaitModelSuspend(private val fragment: ProcessingFragment) {

    suspend fun invoke() {
        fragment.viewModel.collectResults()
    }
}
