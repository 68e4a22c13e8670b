/*
 * A PurchaseResult for a failed subscription, with a reason and an optional message.
 */
package app.action

data class SubscriptionFailed(
    val subscriptionFailedReason: SubscriptionFailedReason,
    val message: String?,
) : PurchaseResult {
    /**
     * Prints as Failed(...) rather than the class name.
     */
    override fun toString(): String =
        "Failed(subscriptionFailedReason=$subscriptionFailedReason, message=$message)"
}
