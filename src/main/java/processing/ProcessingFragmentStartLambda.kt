/*
 * Ties the fragment's event and state collectors to its STARTED lifecycle.
 */
package processing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment
import kotlinx.coroutines.launch

internal suspend fun ProcessingFragmentStartLambda(fragment: ProcessingFragment) {
    // Both launches are cancelled below STARTED and restarted on each return, and the call
    // suspends until the lifecycle is destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { CollectEventsSuspend(fragment) }
        launch { CollectStateSuspend(fragment) }
    }
}
