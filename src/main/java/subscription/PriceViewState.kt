/*
 * Immutable view state of four display strings: yearly and monthly prices, subscription expiry
 * info and total purchased storage.
 */
package subscription

data class PriceViewState(
    val yearlyPrice: String,
    val monthlyPrice: String,
    val subscriptionExpiryInfo: String,
    val totalPurchasedStorage: String
) {
    override fun toString() =
        "ViewState(yearlyPrice=$yearlyPrice, monthlyPrice=$monthlyPrice, " +
            "subscriptionExpiryInfo=$subscriptionExpiryInfo, totalPurchasedStorage=$totalPurchasedStorage)"
}
