package filters

import com.android.billingclient.api.Purchase

/** Keeps the purchases that contain one of the given products. */
object PurchaseFilter {
    fun filterByProducts(purchases: List<Purchase>, productIds: List<String>): ArrayList<Purchase> =
        purchases.filterTo(ArrayList()) { purchase -> purchase.products.any { it in productIds } }
}
