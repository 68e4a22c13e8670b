/*
 * Pairs a plan token with its Price; Product keeps these in plans.
 */
package app.action

data class SubscriptionPlan(
    val token: String,
    val price: Price,
) {
    override fun toString(): String = "Plan(token=$token, price=$price)"
}
