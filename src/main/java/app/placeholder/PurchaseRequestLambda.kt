/*
 * Sends a purchase request for one product, with its chosen offer token, to the view model's
 * purchase channel.
 */
package app.placeholder

import app.action.PurchasingProduct
import app.billing.SubscriptionProduct
import com.zalrozo.beam.subscription.ui.screen.common.SubscriptionProductViewModel

class PurchaseRequestLambda(
    private val viewModel: SubscriptionProductViewModel,
    private val productItem: SubscriptionProduct,
    private val isTrial: Boolean,
) {
    suspend fun invoke() {
        val productId = productItem.id
        // The trial plan token is used only when isTrial is set and a trial plan exists; otherwise
        // the base plan token is used.
        val offerToken = if (isTrial) {
            productItem.trialPlan?.token
        } else {
            null
        } ?: productItem.basePlan.token
        viewModel.purchaseChannel.send(
            PurchasingProduct(
                productId = productId, token = offerToken
            )
        )
    }
}
