package app.subscription

import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionCollectorLambda constructor(
    private val fragment: SubscriptionFragment,
) {
    /**
     * Each observer gets its own child coroutine of scope, so a suspended collector never holds up
     * the other three.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { SubscriptionStateObserver(fragment)() }
        scope.launch { SubscriptionEventsObserver(fragment)() }
        scope.launch { SubscriptionStatusObserver(fragment)() }
        scope.launch { SubscriptionProductObserver(fragment)() }
    }
}
