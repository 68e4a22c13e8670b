/*
 * Builds the cached record of a purchased subscription. The product's type becomes a fixed name,
 * its discount and base-plan price are copied, and the trial flag and purchase token come from the
 * caller's arguments.
 */
package app.billing.mapping

import app.action.SubscriptionInfo
import app.action.SubscriptionType
import app.billing.SubscriptionProduct
import com.zalrozo.beam.subscription.ui.model.SubscriptionCacheProduct

class SubscriptionCacheProductMapper : CacheProductMapper {
    override fun toCacheProduct(
        subscriptionInfo: SubscriptionInfo,
        trialFlowA: Boolean,
        product: SubscriptionProduct,
    ): SubscriptionCacheProduct {
        return SubscriptionCacheProduct(
            type = when (product.type) {
                // Only these three types have a name. Any other type throws
                // IllegalArgumentException, so no cache entry is built for it.
                SubscriptionType.WEEKLY -> "WEEKLY"
                SubscriptionType.MONTHLY -> "MONTHLY"
                SubscriptionType.YEARLY -> "YEARLY"
                else -> throw IllegalArgumentException("no name for ${product.type}")
            },
            trial = trialFlowA,
            discount = product.discount,
            price = SubscriptionCacheProduct.Price(
                currencyCode = product.basePlan.price.currencyCode,
                formattedPrice = product.basePlan.price.formattedPrice,
                amount = product.basePlan.price.amount,
            ),
            token = subscriptionInfo.purchaseToken,
        )
    }

}
