/*
 * Ties the subscription observers to the fragment's lifecycle.
 */
package app.subscription

import androidx.lifecycle.Lifecycle
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import androidx.lifecycle.repeatOnLifecycle

class SubscriptionStartedLambda constructor(
    private val fragment: SubscriptionFragment,
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle starts the collectors each time the fragment reaches STARTED and
        // cancels them when it drops below, suspending until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { SubscriptionCollectorLambda(fragment)(this) }
    }
}
