/*
 * Emits a DismissAction into the purchase repository's results and then queries active purchases.
 * The repository is reached by casting the view model's billing provider and its lifecycle.
 */
package app.placeholder

import app.action.DismissAction
import app.billing2.PurchaseRepository
import repository.BillingRepository
import com.zalrozo.beam.subscription.ui.screen.common.SubscriptionProductViewModel

class PurchaseEventLambda(
    private val viewModel: SubscriptionProductViewModel,
) {
    suspend fun invoke() {
        val purchaseRepository = (viewModel.repository.googlePlayManager.billingProvider as BillingRepository).billingLifecycle as PurchaseRepository
        purchaseRepository.results.tryEmit(DismissAction.INSTANCE)
        purchaseRepository.queryActivePurchases()
    }
}
