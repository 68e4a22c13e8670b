/*
 * Starts four subscription observers for the fragment, each in its own child coroutine of the
 * given scope, so they collect side by side.
 */
package app.subscription

import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionCollectorLambda constructor(
    private val fragment: SubscriptionFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // launch returns at once, so invoke finishes while the observers keep running inside the
        // scope.
        scope.launch { SubscriptionStateObserver(fragment)(this) }
        scope.launch { SubscriptionEventsObserver(fragment)(this) }
        scope.launch { SubscriptionStatusObserver(fragment)(this) }
        scope.launch { SubscriptionProductObserver(fragment)(this) }
    }
}
