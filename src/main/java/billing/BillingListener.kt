/*
 * Receives Play Billing's product-details and purchase-query callbacks and turns them into state
 * and events on a BillingClientLifecycle owner. Product details go into the owner's
 * productDetailsFlow and, as a priced Products value, into its errorFlow. Queried purchases are
 * first narrowed to the owner's in-app ids, then split: pending ones become a PendingPurchases
 * event and the rest are handed to the owner for processing.
 */
package billing

import app.action.InAppProduct
import app.action.PendingPurchases
import app.action.Products
import app.velritia.IdGenerator
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.launch
import filters.PurchaseFilter
class BillingListener(private val owner: BillingClientLifecycle) :
    ProductDetailsResponseListener, PurchasesResponseListener {
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>,
    ) {
        when (val responseCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // The raw list is published unfiltered, including entries that have no one-time
                // offer.
                owner.productDetailsFlow.value = productDetailsList
                val details = productDetailsList
                // Only details with a one-time offer price become InAppProduct entries, so three
                // details where one lacks oneTimePurchaseOfferDetails give a Products of two.
                owner.errorFlow.value = details.mapNotNull { details ->
                    details.oneTimePurchaseOfferDetails?.formattedPrice?.let {
                        InAppProduct(
                            details.productId,
                            it,
                            IdGenerator.toProductType(details.productId)
                        )
                    }
                }.let { Products(it) }
            }

            else -> {
                // On failure both flows keep their previous values; a log line is the only record.
                owner.log("onProductDetailsResponse: $responseCode ${billingResult.debugMessage}")
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // Work runs on the owner's scope, so results are posted asynchronously after this callback
        // has returned.
        owner.scope.launch {
            // Filtering happens before the response code is checked; if the code is not OK or
            // nothing matches the in-app ids, nothing is posted or processed.
            val purchaseList = PurchaseFilter.filterByProducts(purchases, BillingClientLifecycle.inAppProductIds)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseList.isNotEmpty()) {
                // Every purchase not PENDING, whatever its other state, lands in otherPurchases;
                // e.g. a pending purchase of a plus purchases of b and c give
                // PendingPurchases([a]) and processing of b and c.
                val (pendingPurchases, otherPurchases) = purchaseList.partition { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PENDING
                }
                if (pendingPurchases.isNotEmpty()) {
                    // product types of purchases that still wait for payment
                    val productTypes = pendingPurchases
                        .map { purchase -> purchase.products.filterNotNull() }
                        .flatten()
                    owner.postEvent(PendingPurchases(productTypes))
                }
                if (otherPurchases.isNotEmpty()) {
                    // The billingResult passed on is known to be OK here, and it travels with only
                    // the non-pending purchases.
                    owner.processPurchaseResult(billingResult, otherPurchases)
                }
            }
        }
    }
}
