/*
 * Starts a billing flow for each product emitted to it, through the fragment's subscription
 * manager and with the fragment's activity. requireActivity throws if the fragment is not
 * attached.
 */
package app.restore

import app.action.PurchasingProduct
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import kotlinx.coroutines.flow.FlowCollector

class PurchaseSelectionCollector(private val fragment: SubscriptionTrialFragment) :
    FlowCollector<PurchasingProduct> {
    override suspend fun emit(value: PurchasingProduct) {
        fragment.subscriptionManager.launchBillingFlow2(fragment.requireActivity(), value)
    }
}
