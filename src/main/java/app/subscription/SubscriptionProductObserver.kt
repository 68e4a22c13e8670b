/*
 * Suspending block that reads the view model's purchaseChannel as a flow and passes each
 * PurchasingProduct to SubscriptionEventHandler kind 1, which launches billing; receiveAsFlow
 * delivers each element to only one collector.
 */
package app.subscription

import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

class SubscriptionProductObserver(
    private val fragment: SubscriptionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        this.fragment.viewModel.purchaseChannel.receiveAsFlow().collect(SubscriptionEventHandler(this.fragment, 1))
    }
}
