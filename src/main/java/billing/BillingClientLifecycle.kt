/*
 * Bridges the Play Billing client to coroutine flows. When setup succeeds, it queries details for
 * the ids in inAppProductIds and then the user's in-app purchases. Purchase updates flow through
 * processPurchaseResult and processPurchases. Unacknowledged purchases are consumed or
 * acknowledged by suspending on a CompletableDeferred that a listener completes, and each purchase
 * outcome is written to errorFlow through postEvent on the IO-backed scope. billingClient must be
 * assigned before setup finishes and before any query, consume or acknowledge call, since each of
 * them reads the lateinit property.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import callbacks.AcknowledgeResultListener
import com.android.billingclient.api.Purchase
import dispatching.DispatcherProvider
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
import billing.PurchaseSyncLambda
import trees.LogTree
import trees.Logger2
import java.util.ArrayList

/**
 * Listens to billing setup and purchase updates of the [BillingClient]
 * and posts the resulting purchase events.
 */

class BillingClientLifecycle(
    val context: Context,
    val logger: ViewUtilsBase,
    val inAppMapper: IdGenerator,
    dispatchers: DispatcherProvider
) : BillingClientStateListener, PurchasesUpdatedListener {


    /**
     * Must be assigned before any method here reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    /**
     * Starts empty and is not written anywhere in this class, so it holds no details until it is
     * filled elsewhere.
     */
    val productDetailsFlow = MutableStateFlow<List<ProductDetails>>(emptyList())


    /**
     * Holds the last posted PurchaseEvent, successes as well as failures, starting from
     * ToggleAction.INSTANCE; as a StateFlow it keeps only the latest value and ignores a post
     * equal to the current one.
     */
    val errorFlow = MutableStateFlow<PurchaseEvent>(ToggleAction.INSTANCE)


    val purchasesFlow = MutableStateFlow(emptyList<Purchase>())

    /**
     * The SupervisorJob keeps one failed launch, such as a consume that throws on a missing token,
     * from cancelling the scope and every later launch.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /**
     * True routes unacknowledged purchases in processPurchases to consumePurchase, false to
     * acknowledgePurchase; it starts true and nothing here changes it.
     */
    var connected = true


    /**
     * Callback when BillingClient setup has finished; on success the in-app
     * product details and purchases are queried.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is BillingResponseCode.OK; any other code posts BillingSetupFailed and runs no
        // queries.
        if (billingResult.responseCode == 0) {

            val productListBuilder = QueryProductDetailsParams.newBuilder()

            // Builds one Product per id in inAppProductIds, each of type inapp.
            val procList =
                inAppProductIds.map { inapProductId ->

                    val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                    productBuilder.setProductId(inapProductId)
                    productBuilder.setProductType("inapp")
                    productBuilder.build()
                }

            val client = billingClient
            productListBuilder.setProductList(procList)

            client.queryProductDetailsAsync(productListBuilder.build(), BillingListener(this))

            // The product query is asynchronous, so the purchase query starts without waiting for
            // its answer.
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

        val tokenBuilder = AcknowledgePurchaseParams.newBuilder()
        val purchaseToken: String? = purchase.purchaseToken
        // A missing token throws before any call reaches the billing client.
        if (purchaseToken == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val acknowledgePurchaseParams = tokenBuilder.setPurchaseToken(purchaseToken).build()

        val client = billingClient
        // The listener completes this deferred; await suspends the caller until Play answers, and
        // it stays suspended if the deferred is never completed.
        val acknowledgeResponse = CompletableDeferred<BillingResult>()
        client.acknowledgePurchase(acknowledgePurchaseParams, AcknowledgeResultListener(acknowledgeResponse, 0))
        val acknowledgePurchaseResult = acknowledgeResponse.await()

        if (acknowledgePurchaseResult.responseCode == 0) {

            // The purchase's product ids are mapped by inAppMapper into the PurchasedInApp event.
            val catItem = purchase.products
            val iap = PurchasedInApp(
                inAppMapper.map(catItem),
            )
            postEvent(iap)
        } else {
            postEvent(
                PurchaseFailed(
                    ErrorCode.FAILED_TO_ACKNOWLEDGE,
                    acknowledgePurchaseResult.debugMessage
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
        val cp = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()


        val response = CompletableDeferred<BillingResult>()

        val consume = ConsumeResultListener(response, 15)


        // Play answers SERVICE_DISCONNECTED when the client is not ready, and a timeout when the
        // request cannot be run.
        client.consumeAsync(cp, consume)

        val consumeResult = response.await()

        // On success it posts the same PurchasedInApp event as acknowledgePurchase; otherwise it
        // posts PurchaseFailed carrying Play's debug message.
        if (consumeResult.responseCode == 0) {
            val catItem = purchase.products
            val iap = PurchasedInApp(
                inAppMapper.map(catItem),
            )
            postEvent(iap)
        } else {
            postEvent(
                PurchaseFailed(
                    ErrorCode.FAILED_TO_ACKNOWLEDGE,
                    consumeResult.debugMessage
                )
            )
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {

        // Code 7 is ITEM_ALREADY_OWNED; instead of reading the list, the owned purchases are
        // queried again.
        if (billingResult.responseCode == 7) {
            queryInAppPurchases()
        } else {
            // A null list with any other code, including the one forwarded by onBillingFlowResult,
            // is posted as a general error without launching anything.
            if (list == null) {
                postEvent(PurchaseFailed(ErrorCode.GENERAL_ERROR, billingResult.debugMessage))
            } else {
                // Processing suspends on consume and acknowledge calls, so it runs in scope rather
                // than blocking the callback.
                scope.launch {
                    processPurchaseResult(billingResult, list)
                }
            }
        }
    }

    /** A data pack's purchase was launched and has not answered yet (the network choice's ActivityResult). */
    var isPurchasing = false

    fun updatePurchaseState(event: PurchaseEvent) = postEvent(event)

    /**
     * The billing flow's launch result: one that did not open the flow (Play Billing not there or
     * not ready) ends the purchase as the purchases listener ends a failed one.
     */
    fun onBillingFlowResult(billingResult: BillingResult) {
        // For example, a launch answering 3 (BILLING_UNAVAILABLE) clears isPurchasing and reaches
        // the null-list branch of onPurchasesUpdated, which posts PurchaseFailed with
        // GENERAL_ERROR; a launch answering 7 instead re-queries purchases.
        if (billingResult.responseCode != 0) {
            isPurchasing = false
            onPurchasesUpdated(billingResult, null)
        }
    }

    fun postEvent(event: PurchaseEvent) {
        // The write happens later on the scope's IO dispatcher, so postEvent returns before
        // errorFlow changes.
        scope.launch {
            errorFlow.value = event
        }
    }

    suspend fun processPurchaseResult(
        billingResult: BillingResult,
        list: List<Purchase>?
    ) {
        if (billingResult.responseCode == 0) {
            // Only purchases that PurchaseFilter.filterByProducts keeps against subscriptionIds go
            // on; a null list stays null, and processPurchases then returns early.
            val validPurchases =
                list?.let { PurchaseFilter.filterByProducts(it, subscriptionIds) }
            processPurchases(
                billingResult.debugMessage, validPurchases

            )
        } else {

            postEvent(PurchaseFailed(ErrorCode.GENERAL_ERROR, billingResult.debugMessage))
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
        // Null or empty input posts nothing, not even a PendingPurchases event.
        if (purchases.isNullOrEmpty()) {
            return
        }

        // Handle pending purchases
        val pendingSkuList = ArrayList<String>()
        for (purchase in purchases) {
            // A pending purchase adds all of its product ids and skips the remaining checks.
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                pendingSkuList.addAll(purchase.products)
                continue
            }

            // States other than PURCHASED and PENDING post PURCHASE_STATE_INVALID with the
            // result's debug message, passed in as beingResult.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                postEvent(
                    PurchaseFailed(
                        ErrorCode.PURCHASE_STATE_INVALID, beingResult
                    )
                )

            } else if (!purchase.isAcknowledged) {
                // Each consume or acknowledge suspends until Play answers, so purchases are
                // settled one after another in list order.
                if (connected) consumePurchase(purchase) else acknowledgePurchase(purchase)
            } else {
                val catItem = purchase.products
                val iap = PurchasedInApp(
                    inAppMapper.map(catItem),
                )
                postEvent(iap)
            }
        }

        // All pending products go out in one PendingPurchases event after the loop; for example,
        // two pending purchases of one product each yield a list of two ids.
        if (pendingSkuList.isNotEmpty()) {
            val catItem = pendingSkuList
            val pendingPurchases = PendingPurchases(
                catItem,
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
        // The answer goes to a new BillingListener built on this instance; nothing is returned to
        // the caller here.
        val client = billingClient
        val queryParams = QueryPurchasesParams.newBuilder()
        queryParams.setProductType("inapp")
        client.queryPurchasesAsync(queryParams.build(), BillingListener(this))
    }


    /**
     * inAppProductIds feeds the product query at setup, while subscriptionIds filters updated
     * purchases in processPurchaseResult; the two lists share no id.
     */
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
