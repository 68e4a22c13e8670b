package app.billing.mapping

import app.action.SubscriptionInfo
import app.billing.SubscriptionProduct
import com.zalrozo.beam.subscription.ui.model.SubscriptionCacheProduct

/** Makes the cached record of a bought subscription from its purchase and its product. */
interface CacheProductMapper {
    fun toCacheProduct(
        subscriptionInfo: SubscriptionInfo,
        trialFlowA: Boolean,
        product: SubscriptionProduct,
    ): SubscriptionCacheProduct
}
