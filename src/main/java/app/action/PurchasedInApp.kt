/*
 * A PurchaseEvent carrying a list of in-app product types; toString labels it Purchase.
 */
package app.action

data class PurchasedInApp(
    val inAppTypes: List<InAppProductType>,
) : PurchaseEvent {
    override fun toString(): String = "Purchase(inAppTypes=$inAppTypes)"
}
