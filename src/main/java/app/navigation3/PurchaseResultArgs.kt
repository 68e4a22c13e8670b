/*
 * Holds three strings for a purchase result; toString prints them as "NavArgs(subTitle=...,
 * purchasedData=..., price=...)".
 */
package app.navigation3

data class PurchaseResultArgs(
    val subTitle: String,
    val purchasedData: String,
    val price: String,
) {
    override fun toString() = "NavArgs(subTitle=$subTitle, purchasedData=$purchasedData, price=$price)"
}
