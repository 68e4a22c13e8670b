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
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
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
    dispatchers: u6.y_2
) : ProductRepositoryImpl,
    y8.t_2,
    y8.d_2,
    y8.q_2,
    y8.s_2 {

    private val context: Context = applicationContext
    lateinit var billingClient: y8.c_2

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.i())

    val results = MutableStateFlow<PurchaseResult>(ContentColorLocal)

    private val productDetailsFlow = MutableStateFlow(listOf<ProductDetails>())

    companion object {
        val SUBSCRIPTION_IDS = listOf(
            "monthly_subscription",
            "annual_subscription"
        )

        val IN_APP_PRODUCT_IDS = listOf(
            "iap_storage_plan_1",
            "iap_storage_plan_2",
            "iap_storage_plan_3",
            "iap_storage_plan_4",
            "iap_storage_plan_5",
            "com.bradevan.onetimetransfer",
        )
    }

    override fun onBillingSetupFinished(billingResult: y8.i_2) {
        when (billingResult.responseCode) {
            0 -> {
                val productDetailsParams = pu.b_2(19, 0)
                productDetailsParams.w(
                    SUBSCRIPTION_IDS.map { id ->
                        val product = u6.c_2()
                        product.b = id
                        product.c = "subs"
                        product.a()
                    }
                )
                billingClient.K0(
                    y8.v_2(productDetailsParams),
                    this
                )
                this.queryActivePurchases()
            }

            else -> {
                results.value =
                    SubscriptionFailed(
                        ErrorCode2.USER_NOT_SIGNED_IN, billingResult.debugMessage
                    )
            }
        }
    }

    private suspend fun acknowledgePurchase(purchaseToken: String?): Boolean {
        val builder = pu.b_2(18, 0)
        builder.c = purchaseToken
        val token = purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")

        val params = fx.a_2()
        params.a = token

        val maxRetryCount = 3
        var retryCount = 1

        while (retryCount <= maxRetryCount) {
            val response = suspendCancellableCoroutine<BillingResponse> {
                billingClient.H0(params, AcknowledgeListener(it, 1))
            }

            when (response.code) {
                0, 7 -> {
                    return true
                }

                6, -1 -> {
                    val durationTimeInMill = 500 * (2.0.pow(retryCount)).toLong()
                    delay(durationTimeInMill)
                }

                2, 3, 5, 4, -2, 8, 1 -> { // Won't retry, if one of these errors during ack
                    break
                }

            }
            retryCount++
        }

        throw Exception("Failed to acknowledge the purchase!")
    }

    override fun onProductDetailsResponse(
        billingResult: y8.i_2,
        productDetailsList: ArrayList<ProductDetails>
    ) {
        if (billingResult.responseCode == 0) {
            scope.launch {
                productDetailsFlow.value = productDetailsList
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: y8.i_2, purchasesList: MutableList<Purchase>) {
        handlePurchases(purchasesList.filterOutPurchasesByProducts(IN_APP_PRODUCT_IDS))
    }

    override fun onPurchasesUpdated(billingResult: y8.i_2, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> {
                handlePurchases(purchases?.filterOutPurchasesByProducts(IN_APP_PRODUCT_IDS))
            }

            1 -> {
                results.value =
                    SubscriptionFailed(
                        errCode = ErrorCode2.USER_CANCELED,
                        message = billingResult.debugMessage
                    )
            }

            7 -> {
                queryActivePurchases()
            }

            else -> {
                results.value =
                    SubscriptionFailed(
                        errCode = ErrorCode2.USER_CANCELED,
                        message = billingResult.debugMessage
                    )
            }
        }
    }

    private fun handlePurchases(purchasesList: MutableList<Purchase>?) {
        val purchasesInfoList = mutableListOf<SubscriptionInfo>()

        purchasesList?.forEach { purchaseItem ->
            if (purchaseItem.b() == 1) {
                // Make new PurchaseInfo object
                val productId = purchaseItem.a().first()
                val orderId = purchaseItem.c()
                val purchaseState = when (purchaseItem.b()) {
                    1 -> PurchaseState.PURCHASED
                    else -> PurchaseState.UNKNOWN
                }
                val isAcknowledgedAsync = purchaseItem.c.optBoolean("acknowledged", true)
                val isAutoRenewing = purchaseItem.c.optBoolean("autoRenewing")
                val purchaseTime = purchaseItem.c.optLong("purchaseTime")
                val purchaseToken = purchaseItem.a

                val productType = when (purchaseItem.a().first()) {
                    "weekly_subscription" -> SubscriptionType.Weekly
                    "monthly_subscription" -> SubscriptionType.Monthly
                    "annual_subscription" -> SubscriptionType.Annual
                    else -> null
                }
                    ?: throw IllegalArgumentException(purchaseItem.a().first() + " Unknown product purchase id")

                purchasesInfoList.add(
                    SubscriptionInfo(
                        productId = productId!!,
                        acknowledged = isAcknowledgedAsync,
                        autoRenewing = isAutoRenewing,
                        orderId = orderId!!,
                        purchaseTime = purchaseTime,
                        purchaseToken = purchaseToken!!,
                        product = productType,
                        state = purchaseState
                    )
                )
            }
        }

        scope.launch {
            if (purchasesInfoList.isEmpty()) {
                val (errorCode, errorMessage) = when {
                    purchasesList == null || purchasesList.isEmpty() ->
                        ErrorCode2.UNKNOWN to "purchasesList null or empty"

                    else -> ErrorCode2.STATE_NOT_PURCHASED to "purchase is not verified or not in valid state"
                }

                results.value =
                    SubscriptionFailed(errCode = errorCode, message = errorMessage)
            } else {
                val isAcknowledged = purchasesInfoList.first().acknowledged

                if (isAcknowledged.not()) {
                    results.value =
                        try {
                            acknowledgePurchase(purchasesInfoList.first().purchaseToken)

                            Subscribed(
                                subscriptions = purchasesInfoList,
                            )
                        } catch (throwable: Throwable) {
                            // Log the failure
                            y00.a_2.b()

                            SubscriptionFailed(
                                errCode = ErrorCode2.UNABLE_TO_ACKNOWLEDGE,
                                message = "unable to acknowledge",
                            )
                        }
                } else {
                    results.value =
                        Subscribed(
                            subscriptions = purchasesInfoList,
                        )
                }
            }
        }
    }

    fun queryActivePurchases() {
        if (!billingClient.I0()) {
            billingClient.M0(this@PurchaseRepository)
        }

        val query = w.a_2(0)
        query.a = "subs"

        billingClient.L0(y8.j_2(query), this@PurchaseRepository)
    }

    override fun onBillingServiceDisconnected() {
        scope.launch {
            delay(5.seconds.inWholeMilliseconds)

            billingClient.M0(this@PurchaseRepository)
        }
    }
}
