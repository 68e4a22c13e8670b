/*
 * Suspending block that reads the view model's eventChannel as a flow and passes each
 * PurchaseEvent to SubscriptionSignInObserver, which shows the result dialog; collectLatest
 * cancels a call still suspended when the next event arrives.
 */
package app.subscription

import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

class SubscriptionStatusObserver(
    private val fragment: SubscriptionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        this.fragment.viewModel.eventChannel.receiveAsFlow()
            .collectLatest(SubscriptionSignInObserver(this.fragment))
    }
}
