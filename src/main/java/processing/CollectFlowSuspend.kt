/*
 * Switches to the main dispatcher before navigating to the main screen, because NavController
 * calls must run on the main thread.
 */
package processing

import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectFlowSuspend(private val fragment: ProcessingFragment) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { NavigateToMainSuspend(fragment)() }
    }
}
