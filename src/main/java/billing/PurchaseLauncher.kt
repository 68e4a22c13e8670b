package billing

import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.BillingFlowParams

import googlebilling.PlayBillingLifecycle

import googleplay.Transport

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.action.PurchasingProduct

import repository.BillingRepository

class PurchaseLauncher(
    val googlePlayManager: Transport
) {
    val productFlow
        get() = ((googlePlayManager.billingProvider as BillingRepository).billingLifecycle as PlayBillingLifecycle)
            .eventFlow.asStateFlow()

    fun launchBillingFlow2(activity: FragmentActivity, purchasingProduct: PurchasingProduct) {
        val billingRepository = googlePlayManager.billingProvider as BillingRepository
        val billingLifecycle = billingRepository.billingLifecycle as PlayBillingLifecycle

        val billingClient = billingLifecycle.billingClient
        val productDetails = billingLifecycle.productDetailsFlow.value.find {
            it.productId == purchasingProduct.productId
        } ?: throw IllegalArgumentException("productDetails doesn't contain any product of this id ${purchasingProduct.productId}")


        val flowParamsBuilder = BillingFlowParams.newBuilder()

        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()


        paramsBuilder.setProductDetails(productDetails)
        // A one-time product's offer token is set from the purchasing product below as well.

        paramsBuilder.setOfferToken(purchasingProduct.token)

        // build() checks that ProductDetails and offerToken are set.


        flowParamsBuilder.setProductDetailsParamsList(arrayListOf(paramsBuilder.build()))


        val billingFlowParams = flowParamsBuilder.build()

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)


        billingLifecycle.scope.launch {
            billingLifecycle.handleBillingFlowResult(billingResult)
        }
    }

    /** The purchase results as the billing client reports them, the latest first. */
    fun purchaseResults() = productFlow

    /** The purchase result that the billing client last reported: the active subscription, if any. */
    fun getActiveSubscription() = productFlow.value
}
