/*
 * Connects to Play Billing, loads subscription product details and turns purchase lists into
 * results published on StateFlows. The billing client must be assigned before any method runs. Its
 * setup callback queries details for the two subscription ids and then active purchases, and a
 * lost connection is retried after five seconds. Purchase lists from queries and from updates both
 * pass through handlePurchases, which builds SubscriptionInfo entries, acknowledges the first one
 * when needed and writes a Subscribed or SubscriptionFailed value to results. Work that follows
 * the callbacks runs in a supervised coroutine scope.
 */
package app.billing2

import android.content.Context
import app.action.ContentColorLocal
import app.action.ErrorCode2
import app.action.PurchaseResult
import app.action.PurchaseState
import app.action.Subscribed
import app.action.SubscriptionFailed
import app.action.SubscriptionInfo
import app.action.SubscriptionType
import app.compose.lambda.AcknowledgeListener
import app.consent.state.ViewUtilsBase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds

class PurchaseRepository(
    applicationContext: Context,
    private val purchaseMapper: ViewUtilsBase,
    private val logger: ViewUtilsBase,
    dispatchers: dispatchers.DispatcherProvider
) : ProductRepositoryImpl,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener {

    val context: Context = applicationContext
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * callback and queryActivePurchases depend on it being set first.
     */
    lateinit var billingClient: BillingClient

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope's other coroutines;
     * every launch uses the provider's io dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /**
     * Holds the latest purchase outcome and starts at ContentColorLocal. As a StateFlow it keeps
     * only the newest value, and writing a value equal to the current one does not emit again.
     */
    val results = MutableStateFlow<PurchaseResult>(ContentColorLocal)

    /** The purchase results under the name the subscription launcher reads. */
    val eventFlow get() = results

    /**
     * Starts empty and is replaced whole by each successful product details response.
     */
    val productDetailsFlow = MutableStateFlow(listOf<ProductDetails>())

    companion object {
        // Only these ids are requested in the product details query, so weekly_subscription,
        // though handlePurchases recognises it, never has details loaded.
        val SUBSCRIPTION_IDS = listOf(
            "monthly_subscription",
            "annual_subscription"
        )

        // Passed to filterOutPurchasesByProducts on every purchase list before handlePurchases
        // sees it.
        val IN_APP_PRODUCT_IDS = listOf(
            "iap_storage_plan_1",
            "iap_storage_plan_2",
            "iap_storage_plan_3",
            "iap_storage_plan_4",
            "iap_storage_plan_5",
            "com.bradevan.onetimetransfer",
        )
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // Both requests start without waiting for each other: details answer through
            // onProductDetailsResponse and purchases through onQueryPurchasesResponse.
            0 -> {
                val productDetailsParams = com.android.billingclient.api.QueryProductDetailsParams.newBuilder()
                productDetailsParams.setProductList(
                    SUBSCRIPTION_IDS.map { id ->
                        val product = com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
                        product.setProductId(id)
                        product.setProductType("subs")
                        product.build()
                    }
                )
                billingClient.queryProductDetailsAsync(
                    productDetailsParams.build(),
                    this
                )
                this.queryActivePurchases()
            }

            else -> {
                // Every unsuccessful setup code is reported as USER_NOT_SIGNED_IN, carrying the
                // client's debug message.
                results.value =
                    SubscriptionFailed(
                        ErrorCode2.USER_NOT_SIGNED_IN, billingResult.debugMessage
                    )
            }
        }
    }

    /**
     * Returns true only on codes 0 or 7, and every other path ends by throwing, which
     * handlePurchases turns into UNABLE_TO_ACKNOWLEDGE. A null token throws
     * IllegalArgumentException before any request is sent.
     */
    private suspend fun acknowledgePurchase(purchaseToken: String?): Boolean {
        val builder = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
        purchaseToken?.let(builder::setPurchaseToken)
        val token = purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")

        val params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
        params.setPurchaseToken(token)

        val maxRetryCount = 3
        var retryCount = 1

        while (retryCount <= maxRetryCount) {
            // Suspends until the continuation handed to AcknowledgeListener is resumed with a
            // BillingResponse; cancelling the calling coroutine cancels this wait.
            val response = suspendCancellableCoroutine<BillingResponse> {
                billingClient.acknowledgePurchase(params.build(), AcknowledgeListener(it, 1))
            }

            when (response.code) {
                0, 7 -> {
                    return true
                }

                6, -1 -> {
                    // The backoff doubles per attempt: attempts 1, 2 and 3 wait 1000, 2000 and
                    // 4000 ms. The wait after the third attempt still happens before the loop
                    // exits and throws.
                    val durationTimeInMill = 500 * (2.0.pow(retryCount)).toLong()
                    delay(durationTimeInMill)
                }

                2, 3, 5, 4, -2, 8, 1 -> { // Won't retry, if one of these errors during ack
                    break
                }

            }
            // Codes not named in the when, such as 12, fall through to here and are retried at
            // once with no delay.
            retryCount++
        }

        throw Exception("Failed to acknowledge the purchase!")
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // Any other code leaves the previous list in place.
        if (billingResult.responseCode == 0) {
            scope.launch {
                productDetailsFlow.value = productDetailsList
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        handlePurchases(purchasesList.filterOutPurchasesByProducts(IN_APP_PRODUCT_IDS))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> {
                // A null list reaches handlePurchases as null and ends as an UNKNOWN failure.
                handlePurchases(purchases?.filterOutPurchasesByProducts(IN_APP_PRODUCT_IDS))
            }

            1 -> {
                results.value =
                    SubscriptionFailed(
                        subscriptionFailedReason = ErrorCode2.USER_CANCELED,
                        message = billingResult.debugMessage
                    )
            }

            // Code 7 is not reported directly; owned purchases are queried again and published
            // through onQueryPurchasesResponse.
            7 -> {
                queryActivePurchases()
            }

            else -> {
                results.value =
                    SubscriptionFailed(
                        subscriptionFailedReason = ErrorCode2.USER_CANCELED,
                        message = billingResult.debugMessage
                    )
            }
        }
    }

    /**
     * The info list is built synchronously on the calling thread. Publishing runs in a launched
     * coroutine so the acknowledgement can suspend.
     */
    private fun handlePurchases(purchasesList: MutableList<Purchase>?) {
        val purchasesInfoList = mutableListOf<SubscriptionInfo>()

        // Only purchases in state 1 are kept, and each uses only its first product id. A product
        // id other than the three names below throws IllegalArgumentException out of this method
        // before anything is published.
        purchasesList?.forEach { purchaseItem ->
            if (purchaseItem.purchaseState == 1) {
                // Make new PurchaseInfo object
                val productId = purchaseItem.products.first()
                val orderId = purchaseItem.orderId
                // Inside the state-1 filter this always yields PURCHASED.
                val purchaseState = when (purchaseItem.purchaseState) {
                    1 -> PurchaseState.PURCHASED
                    else -> PurchaseState.UNKNOWN
                }
                val isAcknowledgedAsync = purchaseItem.isAcknowledged
                val isAutoRenewing = purchaseItem.isAutoRenewing
                val purchaseTime = purchaseItem.purchaseTime
                val purchaseToken = purchaseItem.purchaseToken

                val productType = when (purchaseItem.products.first()) {
                    "weekly_subscription" -> SubscriptionType.Weekly
                    "monthly_subscription" -> SubscriptionType.Monthly
                    "annual_subscription" -> SubscriptionType.Annual
                    else -> null
                }
                    ?: throw IllegalArgumentException(purchaseItem.products.first() + " Unknown product purchase id")

                purchasesInfoList.add(
                    SubscriptionInfo(
                        id = productId!!,
                        acknowledged = isAcknowledgedAsync,
                        autoRenewing = isAutoRenewing,
                        payload = orderId!!,
                        purchaseTime = purchaseTime,
                        purchaseToken = purchaseToken!!,
                        type = productType,
                        purchaseState = purchaseState
                    )
                )
            }
        }

        scope.launch {
            if (purchasesInfoList.isEmpty()) {
                // For example, a list of two purchases both in state 2 gives STATE_NOT_PURCHASED,
                // while a null or empty list gives UNKNOWN.
                val (errorCode, errorMessage) = when {
                    purchasesList == null || purchasesList.isEmpty() ->
                        ErrorCode2.UNKNOWN to "purchasesList null or empty"

                    else -> ErrorCode2.STATE_NOT_PURCHASED to "purchase is not verified or not in valid state"
                }

                results.value =
                    SubscriptionFailed(subscriptionFailedReason = errorCode, message = errorMessage)
            } else {
                // Only the first entry's flag and token are checked and acknowledged, yet a
                // success publishes every entry in Subscribed.
                val isAcknowledged = purchasesInfoList.first().acknowledged

                if (isAcknowledged.not()) {
                    results.value =
                        try {
                            acknowledgePurchase(purchasesInfoList.first().purchaseToken)

                            Subscribed(
                                subscriptionInfo = purchasesInfoList,
                            )
                        } catch (throwable: Throwable) {
                            // Log the failure
                            app.logging.Logger2.logError("unable to acknowledge")

                            SubscriptionFailed(
                                subscriptionFailedReason = ErrorCode2.UNABLE_TO_ACKNOWLEDGE,
                                message = "unable to acknowledge",
                            )
                        }
                } else {
                    results.value =
                        Subscribed(
                            subscriptionInfo = purchasesInfoList,
                        )
                }
            }
        }
    }

    /**
     * If the client is not ready, a connection is started and the query is still sent right away.
     * A successful setup then calls this method again from onBillingSetupFinished.
     */
    fun queryActivePurchases() {
        if (!billingClient.isReady) {
            billingClient.startConnection(this@PurchaseRepository)
        }

        val query = com.android.billingclient.api.QueryPurchasesParams.newBuilder()
        query.setProductType("subs")

        billingClient.queryPurchasesAsync(query.build(), this@PurchaseRepository)
    }

    /** A billing flow that Play could not open is answered as a purchase update with that result. */
    fun handleBillingFlowResult(billingResult: BillingResult) {
        if (billingResult.responseCode != 0) onPurchasesUpdated(billingResult, null)
    }

    /**
     * Each disconnect schedules one reconnect after five seconds. If that reconnect succeeds,
     * onBillingSetupFinished reloads details and purchases.
     */
    override fun onBillingServiceDisconnected() {
        scope.launch {
            delay(5.seconds.inWholeMilliseconds)

            billingClient.startConnection(this@PurchaseRepository)
        }
    }
}
