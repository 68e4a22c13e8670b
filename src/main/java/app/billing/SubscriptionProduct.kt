/*
 * Describes one subscription: base plan, optional trial plan and optional discount.
 */
package app.billing

import app.action.SubscriptionType

data class SubscriptionProduct(
    val id: String,
    val autoRenewable: Boolean,
    val type: SubscriptionType,
    val discount: Int?,
    val basePlan: Plan,
    val trialPlan: Plan?,
)
