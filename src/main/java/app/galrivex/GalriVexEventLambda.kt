/*
 * Dispatches each NetworkItem event from the view model to its action. Popup results re-enter as
 * ActivityResult, and permission and purchase checks run in viewModelScope. Activation results
 * start a transfer or fetch by code, and ActivityResult launches the Play Billing flow for the
 * product stored in networkChoice. That path relies on purchaseDataCheck having set networkChoice
 * first and on productDetailsFlow holding that product.
 */
package app.galrivex

import androidx.lifecycle.viewModelScope
import app.action.PurchaseInProgress
import app.activation.request.ScrollAction
import app.dialog.ConnectionStatus
import billing.BillingClientLifecycle
import com.android.billingclient.api.BillingFlowParams
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import kotlinx.coroutines.launch

internal suspend fun galriVexEvent(e: NetworkItem, model: GalriVexViewModel) {
    when (e) {
        is PopupResultEvent -> {
            // Only these two keys react, and each re-enters as ActivityResult so the purchase
            // starts; any other key is ignored.
            when (e.popupResult.key) {
                "purchase_dismiss_key" -> {
                    model.handleEvent(ActivityResult(e.activity))
                }

                "pending_purchase_proceed_key" -> {
                    model.handleEvent(ActivityResult(e.activity))
                }
            }
        }

        is LaunchPermissionFeature -> {
            model.viewModelScope.launch {
                runPermissionFeature(model)
            }
        }

        is PurchaseNetworkEvent -> {
            model.viewModelScope.launch {
                model.purchaseDataCheck()
            }
        }

        is BackPressActivation -> {
            // Senders start transferring at once; receivers start only when the activation dialog
            // reported SUCCESS, and otherwise fetch by the entered code.
            if (model.isSender) {
                model.startTransfer(true, null)
            } else {
                val result = e.data
                if (result.type == ConnectionStatus.SUCCESS) {
                    model.startTransfer(false, model.receiverConnection)
                } else {
                    model.connectionRepo.fetchByKey(
                        result.code,
                        ScrollAction.INSTANCE
                    )
                }
            }
        }

        is ActivityResult -> {
            val product = model.networkChoice
            // With no chosen product, nothing is logged or launched.
            if (product != null) {
                val id = product.id
                model.eventLogger.logEvent(
                    "in_app_purchase_start",
                    mapOf("in_app_product_id" to id)
                )
                val activity = e.activity
                val billing = model.inAppPurchase as BillingClientLifecycle
                billing.isPurchasing = true
                billing.updatePurchaseState(PurchaseInProgress)
                val billingClient = billing.billingClient
                // Throws IllegalArgumentException when the cached details lack the chosen id, so
                // the billing flow is not launched for that id.
                val productDetails = billing.productDetailsFlow.value.firstOrNull { it.productId == id }
                    ?: throw IllegalArgumentException("productDetails doesn't contain any product of this id $id")
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
                // The launch result is handed to onBillingFlowResult on the billing object's own
                // scope, not on viewModelScope.
                billing.scope.launch {
                    billing.onBillingFlowResult(billingResult)
                }
            }
        }

        is PermissionSettingsEvent -> model.clearEvents()

        // Collects remote connection data with the scroll action when the activation dialog
        // returns a value with its flag false.
        GalriVexDialogAction -> model.connectionRepo.collectRemote(ScrollAction.INSTANCE)
    }
}
