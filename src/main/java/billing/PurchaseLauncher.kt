package billing

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.internal.play_billing.zzm

import billingapi.ProductDetailsParamsHolder

import flowparams.RoomStatement

import googlebilling.PlayBillingLifecycle

import googleplay.Transport

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.content.ComponentHolder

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


        val flowParamsBuilder = RoomStatement()

        val paramsBuilder = ComponentHolder()


        paramsBuilder.productDetails = productDetails
        if (productDetails.oneTimeOfferDetails() != null) {
            paramsBuilder.offerToken = productDetails.oneTimeOfferDetails()!!.offerToken
        }

        paramsBuilder.offerToken = purchasingProduct.offerToken

        zzm.zzc(
            paramsBuilder.productDetails,
            "ProductDetails is required for constructing ProductDetailsParams."
        )

        zzm.zzc(
            paramsBuilder.offerToken,
            "offerToken is required for constructing ProductDetailsParams."
        )


        flowParamsBuilder.productDetailsParamsList = arrayListOf(ProductDetailsParamsHolder(paramsBuilder))


        val billingFlowParams = flowParamsBuilder.build()

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)


        billingLifecycle.scope.launch {
            billingLifecycle.handleBillingFlowResult(billingResult)
        }
    }
}
