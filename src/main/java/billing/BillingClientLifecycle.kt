package billing

import acknowledge.AcknowledgeRequest
import android.content.Context
import androidx.emoji2.text.ConsumeRequest
import billingapi.BillingOutcome
import billingapi.BillingResults
import billingapi.BillingSetupListener
import billingapi.PlayBillingClient
import billingapi.ProductDetailsQuery
import billing.PurchaseContinuation
import billingapi.PurchasesListener
import billingapi.QueryPurchasesRequest
import app.database.JsonConverterFactory
import callbacks.AcknowledgeResultListener
import com.android.billingclient.api.Purchase
import dispatching.DispatcherProvider
import dispatching.InstallRequestBuilder
import app.share.ui.ComposeHelpers
import filters.PurchaseFilter
import handlers.ConsumeResultListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import billing.BillingListener
import app.consent.state.ViewUtilsBase
import app.velritia.IdGenerator
import purchases.BillingSetupFailed
import app.action.BinaryChoice
import app.action.ErrorCode
import app.action.PendingPurchases
import app.action.PurchaseEvent
import app.action.PurchaseFailed
import app.action.PurchasedInApp
import app.action.ToggleAction
import queries.InstallRequestBuilder2
import billing.PurchaseSyncLambda
import trees.LogTree
import trees.Logger2
import java.util.ArrayList

/**
 * Listens to billing setup and purchase updates of the [PlayBillingClient]
 * and posts the resulting purchase events.
 */

class BillingClientLifecycle(
    val context: Context,
    val logger: ViewUtilsBase,
    val inAppMapper: IdGenerator,
    dispatchers: DispatcherProvider
) : BillingListener,
    BillingSetupListener, PurchasesListener {


    lateinit var billingClient: PlayBillingClient

    val productDetailsFlow = MutableStateFlow(BinaryChoice.FIRST)


    val errorFlow = MutableStateFlow<PurchaseEvent>(ToggleAction)


    val purchasesFlow = MutableStateFlow(emptyList<Purchase>())

    val scope = CoroutineScope(SupervisorJob() + dispatchers.io())

    var connected = true


    /**
     * Callback when BillingClient setup has finished; on success the in-app
     * product details and purchases are queried.
     */
    override fun onBillingSetupFinished(billingResult: BillingOutcome) {
        if (billingResult.responseCode == 0) {

            val productListBuilder = JsonConverterFactory(19, 0)

            val procList =
                inAppProductIds.map { inapProductId ->

                    val productBuilder = InstallRequestBuilder()
                    productBuilder.productId = inapProductId
                    productBuilder.productType = "inapp"
                    productBuilder.build()
                }

            val client = billingClient
            productListBuilder.setProductList(procList)

            client.queryProductDetails(ProductDetailsQuery(productListBuilder), ResultLambda(lifecycle = this))

            queryInAppPurchases()


        } else {
            errorFlow.value = BillingSetupFailed(
                code = ErrorCode.USER_NOT_SIGNED_IN,
                debugMessage = billingResult.debugMessage
            )
        }
    }


    override fun onBillingServiceDisconnected() {
    }


    /**
     * Acknowledge a purchase.
     *
     * @param purchase to be acknowledged.
     */
    suspend fun acknowledgePurchase(
        purchase: Purchase
    ) {
        log("acknowledgePurchase: purchase = $purchase")

        val tokenBuilder = JsonConverterFactory(18, 0)
        val purchaseToken: String? = purchase.purchaseToken
        tokenBuilder.purchaseToken = purchaseToken
        if (purchaseToken == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val acknowledgePurchaseParams = AcknowledgeRequest()
        acknowledgePurchaseParams.purchaseToken = purchaseToken

        val client = billingClient
        val acknowledgeResponse = CompletableDeferred<BillingOutcome>()
        client.acknowledgePurchase(acknowledgePurchaseParams, AcknowledgeResultListener(acknowledgeResponse, 0))
        val acknowledgePurchaseResult = acknowledgeResponse.await()

        if (acknowledgePurchaseResult.responseCode == 0) {

            val catItem = purchase.products
            val iap = PurchasedInApp(
                purchasedInApp = inAppMapper.map(catItem),
            )
            postEvent(iap)
        } else {
            postEvent(
                PurchaseFailed(
                    code = ErrorCode.FAILED_TO_ACKNOWLEDGE,
                    debugMessage = acknowledgePurchaseResult.debugMessage
                )
            )
        }
    }

    suspend fun consumePurchase(
        purchase: Purchase
    ) {
        val client = billingClient

        val purchaseToken = purchase.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val cp = ConsumeRequest()
        cp.purchaseToken = purchaseToken


        val response = CompletableDeferred<BillingOutcome>()

        val consume = ConsumeResultListener(response, 15)


        if (!client.isReady()) {
            val billingLogger = client.billingLogger
            val notReady = BillingResults.notReady
            billingLogger.log(ComposeHelpers.createLogEvent(2, 4, notReady))
            consume.onConsumed(notReady, cp.purchaseToken)
        } else if (client.executeAsync(
                PurchaseContinuation(
                    client,
                    cp,
                    consume,
                    1
                ), 30000L, PurchaseSyncLambda(client, consume, cp),
                client.mainHandler()
            ) == null
        ) {
            // The consume request could not be scheduled
            val timeoutResult = client.nullFutureResult()
            client.billingLogger.log(ComposeHelpers.createLogEvent(25, 4, timeoutResult))
            consume.onConsumed(timeoutResult, cp.purchaseToken)
        }

        val consumeResult = response.await()

        if (consumeResult.responseCode == 0) {
            val catItem = purchase.products
            val iap = PurchasedInApp(
                purchasedInApp = inAppMapper.map(catItem),
            )
            postEvent(iap)
        } else {
            postEvent(
                PurchaseFailed(
                    code = ErrorCode.FAILED_TO_ACKNOWLEDGE,
                    debugMessage = consumeResult.debugMessage
                )
            )
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingOutcome,
        list: MutableList<Purchase>?
    ) {

        if (billingResult.responseCode == 7) {
            queryInAppPurchases()
        } else {
            if (list == null) {
                postEvent(PurchaseFailed(code = ErrorCode.GENERAL_ERROR, debugMessage = billingResult.debugMessage))
            } else {
                scope.launch {
                    processPurchaseResult(billingResult, list)
                }
            }
        }
    }

    fun postEvent(event: PurchaseEvent) {
        scope.launch {
            errorFlow.value = event
        }
    }

    suspend fun processPurchaseResult(
        billingResult: BillingOutcome,
        list: List<Purchase>?
    ) {
        if (billingResult.responseCode == 0) {
            val validPurchases =
                list?.let { PurchaseFilter.filterByProducts(it, subscriptionIds) }
            processPurchases(
                billingResult.debugMessage, validPurchases

            )
        } else {

            postEvent(PurchaseFailed(code = ErrorCode.GENERAL_ERROR, debugMessage = billingResult.debugMessage))
        }
    }

    /**
     * Collects the products of pending purchases, reports purchases in an invalid
     * state, consumes or acknowledges unacknowledged ones and posts the already
     * acknowledged ones as purchased.
     */
    suspend fun processPurchases(
        beingResult: String, purchases: ArrayList<Purchase>?
    ) {
        log("processPurchases purchases = $purchases")
        if (purchases.isNullOrEmpty()) {
            return
        }

        // Handle pending purchases
        val pendingSkuList = ArrayList<String>()
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                pendingSkuList.addAll(purchase.products)
                continue
            }

            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                postEvent(
                    PurchaseFailed(
                        code = ErrorCode.PURCHASE_STATE_INVALID, debugMessage = beingResult
                    )
                )

            } else if (!purchase.isAcknowledged) {
                if (connected) consumePurchase(purchase) else acknowledgePurchase(purchase)
            } else {
                val catItem = purchase.products
                val iap = PurchasedInApp(
                    purchasedInApp = inAppMapper.map(catItem),
                )
                postEvent(iap)
            }
        }

        if (pendingSkuList.isNotEmpty()) {
            val catItem = pendingSkuList
            val pendingPurchases = PendingPurchases(
                purchasedInApp = inAppMapper.map(catItem),
            )
            postEvent(pendingPurchases)
        }
    }

    fun log(mgs: String) {
        // Only the tag is set on every tree; the message itself is not passed on.
        for (tree in Logger2.trees) {
            tree.explicitTag.set("BillingClientLifecycle")
        }
        LogTree.debug()
    }


    /**
     * Queries the user's in-app purchases from the Billing library.
     *
     */
    fun queryInAppPurchases() {
        val client = billingClient
        val queryParams = InstallRequestBuilder2(0)
        queryParams.productType = "inapp"
        client.queryPurchases(QueryPurchasesRequest(queryParams), ResultLambda(lifecycle = this))
    }


    companion object {

        /**
         * Product ids.
         */
        val inAppProductIds: List<String> = listOf(
            "iap_storage_plan_1",
            "iap_storage_plan_2",

            "iap_storage_plan_3",
            "iap_storage_plan_4",
            "iap_storage_plan_5"
        )

        /**
         * Product ids passed to [PurchaseFilter] for updated purchases.
         */
        val subscriptionIds = listOf(
            "monthly_subscription",
            "annual_subscription",
            "com.bradevan.onetimetransfer"
        )
    }
}
