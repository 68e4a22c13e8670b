package app.subscription.model

import app.action.PurchaseState
import app.action.SubscriptionType

/**
 * Represents the subscription type & other properties for any subscription
 */
data class Subscription(
    val id: String,
    val acknowledged: Boolean,
    val autoRenewing: Boolean,
    val purchaseToken: String,
    val purchaseTime: Long,
    val type: SubscriptionType,
    val purchaseState: PurchaseState,
    val formattedPrice: String?,
    val discount: Int?
)
