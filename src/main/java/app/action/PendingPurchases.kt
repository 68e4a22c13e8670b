/*
 * A PurchaseEvent listing the product ids whose purchases are pending.
 */
package app.action

data class PendingPurchases(
    val productIds: List<String>,
) : PurchaseEvent {
    override fun toString(): String = "Pending(productIds=$productIds)"
}
