package app.galrivex

import androidx.lifecycle.viewModelScope
import app.action.PurchaseInProgress
import app.dialog.ConnectionStatus
import app.dispatch.AnimationEndReason
import billing.BillingClientLifecycle
import com.android.billingclient.api.BillingFlowParams
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import kotlinx.coroutines.launch

internal suspend fun galriVexEvent(e: NetworkItem, model: GalriVexViewModel) {
    when (e) {
        is PopupResultEvent -> {
            // The purchase dialog's dismiss key and the pending-purchase proceed key both start
            // billing. Every other popup key is ignored.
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
            // On the first run the activation result is not read, and the transfer starts with no
            // connection.
            if (model.firstRun) {
                model.startTransfer(isSSIDConnected = true, connection = null)
            } else {
                val result = e.activateB3KeyDialogResult
                if (result.type == ConnectionStatus.SUCCESS) {
                    model.startTransfer(isSSIDConnected = true, connection = model.receiverConnection)
                } else {
                    model.connectionRepository.fetchByKey(
                        result.code,
                        AnimationEndReason.ERROR
                    )
                }
            }
        }

        is ActivityResult -> {
            // With no networkChoice set, the event does nothing.
            val product = model.networkChoice
            if (product != null) {
                val id = product.sku
                model.analytics.log(
                    "in_app_purchase_start",
                    mapOf("in_app_product_id" to id)
                )
                val activity = e.activity
                val billing = model.inAppPurchase as BillingClientLifecycle
                // The purchase is marked in progress before the product lookup and the flow
                // launch.
                billing.isPurchasing = true
                billing.updatePurchaseState(PurchaseInProgress)
                val billingClient = billing.billingClient
                // This throws when the loaded product details have no entry for this SKU.
                val productDetails = billing.productDetails.value.firstOrNull { it.productId == id }
                    ?: throw IllegalArgumentException("productDetails doesn't contain any product of this id $id")
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                // Play Billing returns only the launch result here; the purchase outcome reaches
                // billing's purchases listener.
                val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
                billing.coroutineScope.launch {
                    billing.onBillingFlowResult(billingResult)
                }
            }
        }

        is PermissionSettingsEvent -> model.resetSelection()

        GalriVexDialogAction -> model.connectionRepository.collectRemote(AnimationEndReason.ERROR)
    }
}
