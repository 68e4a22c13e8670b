/*
 * Runs the view-model observers inside repeatOnLifecycle, so they start each time the fragment
 * reaches STARTED and are cancelled when it drops below that state.
 */
package app.restore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import kotlinx.coroutines.CoroutineScope

class ObserverLauncher(private val fragment: SubscriptionTrialFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED){
            // A fresh ProductObserver is built on each restart and given the block's scope, so its
            // collectors end with that scope.
            ProductObserver(fragment)(this)
        }
    }
}
