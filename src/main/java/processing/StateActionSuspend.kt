/*
 * Shows or hides the fragment's loading indicator based on a load state.
 */
package processing

import app.ui.compose3.LoadState
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment

class StateActionSuspend(private val fragment: ProcessingFragment) {

    suspend fun invoke(it: LoadState) {
        // Matching on ordinal ties this code to LoadState's declaration order. Ordinal 1 shows
        // loading, 5 hides it, and any other value does nothing.
        when (it.ordinal) {
            1 -> fragment.showLoading()
            5 -> fragment.hideLoading()
            else -> {}
        }
    }
}
