/*
 * Describes a subscription product; autoRenewable is true unless the caller passes false.
 */
package app.action

data class Product(
    val id: String,
    val type: SubscriptionType,
    val autoRenewable: Boolean = true,
    val plans: List<SubscriptionPlan>,
)
