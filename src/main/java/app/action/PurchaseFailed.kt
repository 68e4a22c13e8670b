/*
 * A PurchaseEvent for a failed purchase; unlike InAppFailed, its message cannot be null.
 */
package app.action

data class PurchaseFailed(
    val causes: ErrorCode,
    val message: String,
) : PurchaseEvent {
    override fun toString(): String = "Failed(causes=$causes, message=$message)"
}
