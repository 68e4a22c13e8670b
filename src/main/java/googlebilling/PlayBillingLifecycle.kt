package googlebilling

import android.content.Context
import app.action.DismissAction
import app.action.PurchaseResult
import app.action.Subscribed
import app.action.SubscriptionInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Play Billing client of the subscriptions: it connects, queries the subscription products
 * and the active subscriptions, and posts each purchase result on eventFlow. Only Play's answers
 * (a purchase update or the active-purchases query) make a Subscribed result; until then the
 * user counts as not subscribed.
 */
class PlayBillingLifecycle(
    context: Context,
    clientFactory: (Context, PurchasesUpdatedListener) -> BillingClient = ::playBillingClient,
) : PurchasesUpdatedListener, BillingClientStateListener {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The latest purchase result; null until Play has answered. */
    val eventFlow = MutableStateFlow<PurchaseResult?>(null)

    val productDetailsFlow = MutableStateFlow(emptyList<ProductDetails>())

    val billingClient: BillingClient = clientFactory(context.applicationContext, this)

    fun startConnection() {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        val products = SUBSCRIPTION_IDS.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) productDetailsFlow.value = details
        }
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { result, purchases ->
            onPurchasesUpdated(result, purchases)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        val active = purchases.orEmpty().filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { id -> id in SUBSCRIPTION_IDS }
        }
        eventFlow.value = Subscribed(active.map { it.toSubscriptionInfo() })
    }

    /** A user who leaves the Play purchase screen gets DismissAction; other failures leave the state. */
    suspend fun handleBillingFlowResult(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            eventFlow.value = DismissAction.INSTANCE
        }
    }

    private fun Purchase.toSubscriptionInfo() = SubscriptionInfo(
        id = products.first(),
        acknowledged = isAcknowledged,
        autoRenewing = isAutoRenewing,
        purchaseToken = purchaseToken,
        purchaseTime = purchaseTime,
        payload = developerPayload,
        type = when (products.first()) {
            "weekly_subscription" -> app.action.SubscriptionType.Weekly
            "annual_subscription" -> app.action.SubscriptionType.Annual
            else -> app.action.SubscriptionType.Monthly
        },
        purchaseState = app.action.PurchaseState.PURCHASED,
    )

    companion object {
        val SUBSCRIPTION_IDS = listOf("monthly_subscription", "annual_subscription", "weekly_subscription")
    }
}

/** The Play Billing client of the app, with pending one-time purchases enabled. */
fun playBillingClient(context: Context, listener: PurchasesUpdatedListener): BillingClient =
    BillingClient.newBuilder(context)
        .setListener(listener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
