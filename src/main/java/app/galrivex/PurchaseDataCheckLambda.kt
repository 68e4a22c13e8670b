/*
 * Decides which dialog follows a purchase tap. Receivers go straight to the activation code
 * dialog. Senders sum the sizes of all selected content. If remaining purchased storage covers
 * that sum, the available-data dialog shows. Otherwise the smallest package covering the shortfall
 * is looked up in the billing product details, leading to an error dialog, a pending-purchase
 * confirmation or the purchase dialog with its price. The networkChoice set here is what the
 * ActivityResult handler in galriVexEvent later buys.
 */
package app.galrivex

import app.action.InAppProduct
import app.action.MenuChoice
import app.dialogs2.ButtonVariant
import app.dialogs2.DialogSensitivity
import app.dialogs2.DialogType
import app.navigation3.ActivationCodeDialogDestination
import app.navigation3.AvailableDataArgs
import app.navigation3.AvailableDataDialogDestination
import app.navigation3.PurchaseDataDialogDestination
import app.navigation3.PurchaseResultArgs
import app.velritia.IdGenerator
import formatters.SizeFormatting.formatFileSize
import billing.BillingClientLifecycle
import com.android.billingclient.api.BillingClient
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.common.ui.dialog.compose.ComposeAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import com.brabedor.datatransferapp.filesharing.R

internal suspend fun GalriVexViewModel.purchaseDataCheck() {
    if (!isSender) {
        navigate(ActivationCodeDialogDestination.createRoute())
        return
    }
    // Flattens the selection map's value lists into one list, so the item count below spans every
    // key.
    val selectedContent = transferSessionRepository.selectedContent.values.flatten()
    var storageInNeed = 0L
    for (content in selectedContent) {
        storageInNeed += content.size
    }
    val remainingStorage = purchasedStorage.getRemainingStorage()
    // Equal storage counts as enough: 500 MB remaining for 500 MB needed shows the available-data
    // dialog.
    if (purchasedStorage.getRemainingStorage() >= storageInNeed) {
        val data = formatFileSize(formatter, purchasedStorage.getRemainingStorage())
        navigate(AvailableDataDialogDestination(AvailableDataArgs(data)))
    } else {
        val storageToBuy = storageInNeed - remainingStorage
        val numberOfSelectedItems = selectedContent.size
        // Smallest data package (1, 2, 5 or 10 GB, or more) that covers the missing storage
        val productType =
            when {
                // Branches are checked in order, so a shortfall exactly on a boundary takes the
                // smaller package: 1073741824 bytes gives FIRST, 1610612736 bytes (1.5 GB) gives
                // SECOND, and 12 GB gives FIFTH.
                storageToBuy in 0L..1073741824L -> MenuChoice.FIRST
                storageToBuy in 1073741824L..2147483648L -> MenuChoice.SECOND
                storageToBuy in 2147483648L..5368709120L -> MenuChoice.THIRD
                storageToBuy in 5368709120L..10737418240L -> MenuChoice.FOURTH
                else -> MenuChoice.FIFTH
            }
        // Only products with a one-time offer price are kept; each id is mapped to a product type,
        // and the first one matching productType is chosen.
        val productToBuy = (inAppPurchase as BillingClientLifecycle).productDetailsFlow.value.mapNotNull { details ->
            details.oneTimePurchaseOfferDetails?.formattedPrice?.let { InAppProduct(details.productId, it, IdGenerator.toProductType(details.productId)) }
        }.firstOrNull { it.type == productType }
        // With no matching product, an error dialog with a single close action is shown.
        if (productToBuy == null) {
            val strings = stringResource
            val title = strings.getString(R.string.verification_error, *emptyArray<Any>())
            val message = strings.getString(R.string.not_signed_in_purchase_information_not_available)
            val closeAction = ComposeAction(
                strings.getString(R.string.close),
                "purchase_information_not_available_key",
                "purchase_information_not_available_action"
            )
            handleRoute(
                popupProvider.routeFor(
                    ComposeDialogConfiguration.ErrorDialog(closeAction, title, message, R.drawable.ic_warning_red)
                )
            )
            // Rebuild the billing client when it got stuck while connecting
            val billing = inAppPurchase as BillingClientLifecycle
            // Only a client that is connecting but not ready is replaced; the new client uses
            // billing as both listener and connection callback and is stored back before
            // connecting.
            if (billing.billingClient.connectionState == BillingClient.ConnectionState.CONNECTING &&
                !billing.billingClient.isReady
            ) {
                val billingClient = BillingClient.newBuilder(billing.context)
                    .enablePendingPurchases().setListener(billing).build()
                billing.billingClient = billingClient
                billingClient.startConnection(billing)
            }
        } else {
            // Stored before either dialog, so a later ActivityResult buys this product.
            networkChoice = productToBuy
            // A type already in pendingItems asks for confirmation first; its proceed key returns
            // through PopupResultEvent and becomes ActivityResult in galriVexEvent.
            if (pendingItems.contains(productToBuy.type)) {
                val strings = stringResource
                val title = strings.getString(R.string.pending_purchase, *emptyArray<Any>())
                val message = strings.getString(R.string.previous_pending_purchase_description)
                val dismissAction = ComposeAction(
                    strings.getString(R.string.close),
                    "pending_purchase_dismiss_key",
                    "pending_purchase_dismiss_action"
                )
                val proceedAction = ComposeAction(
                    strings.getString(R.string.proceed),
                    "pending_purchase_proceed_key",
                    "pending_purchase_proceed_action"
                )
                handleRoute(
                    popupProvider.routeFor(
                        ComposeDialogConfiguration.ConfirmationDialog(
                            dismissAction,
                            proceedAction,
                            ButtonVariant.VERTICAL,
                            DialogType.SENSITIVE,
                            DialogSensitivity.SIMPLE,
                            title,
                            message,
                            R.drawable.ic_warning_yellow,
                            MainImageSize(),
                            null,
                            null
                        )
                    )
                )
            } else {
                var purchasedData = formatFileSize(formatter, remainingStorage)
                val subTitle =
                    "$numberOfSelectedItems ${stringResource.getString(R.string.files)} (${formatFileSize(formatter, storageInNeed)})"
                // Zero or negative remaining storage is shown as "0 Bytes" instead of the
                // formatted value.
                if (purchasedStorage.getRemainingStorage() <= 0L) {
                    purchasedData = "0 Bytes"
                }
                val price = productToBuy.price
                // The subtitle combines the item count, the files label and the formatted total
                // size, such as 3 items needing 1.2 GB.
                navigate(PurchaseDataDialogDestination(PurchaseResultArgs(subTitle, purchasedData, price)))
            }
        }
    }
}
