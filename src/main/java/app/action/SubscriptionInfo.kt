/*
 * One subscription purchase: token, state, time, payload, renewal and acknowledgement flags.
 */
package app.action

data class SubscriptionInfo(
    val id: String,
    val acknowledged: Boolean,
    val autoRenewing: Boolean,
    val purchaseToken: String,
    val purchaseTime: Long,
    val payload: String,
    val type: SubscriptionType,
    val purchaseState: PurchaseState,
)
