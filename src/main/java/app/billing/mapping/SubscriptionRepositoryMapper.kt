package app.billing.mapping

import app.action.PurchaseResult
import app.subscription.model.SubscriptionState
import com.zalrozo.beam.subscription.ui.model.SubscriptionCacheProduct

/** Reads a billing result as the subscription state the screens show (null: nothing to show). */
interface SubscriptionRepositoryMapper {
    fun toPurchaseState(subscription: PurchaseResult, product: SubscriptionCacheProduct?): SubscriptionState?
}
