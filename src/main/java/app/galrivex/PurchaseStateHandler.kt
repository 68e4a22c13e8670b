/*
 * Maps each PurchaseEvent to view-model changes. Pending purchases set a pending UI state and
 * record their product types. When a network choice exists, they also route an error dialog built
 * from string resources. A completed in-app purchase logs an event, removes its items from the
 * pending set, and adds their calculated size to the stored storage total. It then writes
 * BinaryChoice.SECOND to the billing error flow and queues a follow-up action for the interstitial
 * ad flow. BinaryChoice.FIRST and failures only set a UI state, and BinaryChoice.SECOND does
 * nothing.
 */
package app.galrivex

import ad.AdModule
import ad.AdType
import adstate.LoadState
import billing.BillingClientLifecycle
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.common.ui.dialog.compose.ComposeAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import app.dialogs.PopupRouteFactory
import app.galrivex.PurchaseStates as UiStateUpdater2
import app.action.BinaryChoice
import app.action.PendingPurchases
import app.action.PurchaseEvent
import app.action.PurchaseFailed
import app.action.PurchasedInApp
import app.velritia.IdGenerator
import billing.storage.StorageSubscriptionManager

/**
 * Handles purchase state updates.
 */
internal class PurchaseStateHandler(
    private val viewModel: GalriVexViewModel
) {

    suspend fun handle(
        purchaseStatus: PurchaseEvent
    ) {
        when (purchaseStatus) {
            is PendingPurchases -> {
                viewModel.updateState(
                    UiStateUpdater2.PENDING_PURCHASES
                )

                // The pending set accumulates across events; product ids are converted with
                // IdGenerator.toProductType before they are added.
                viewModel.pendingItems.addAll(
                    purchaseStatus.productIds.map(IdGenerator::toProductType)
                )

                // The dialog is routed only when networkChoice is set; otherwise only the state
                // and the pending set change.
                if (viewModel.networkChoice != null) {

                    // The popup factory is the receiver that supplies routeFor, which turns the
                    // error dialog configuration into a route.
                    with(viewModel.popupProvider as PopupRouteFactory) {
                        val title = viewModel.stringResource.getString(
                            com.brabedor.datatransferapp.filesharing.R.string.pending_purchase
                        )
                        val text = viewModel.stringResource.getString(
                            com.brabedor.datatransferapp.filesharing.R.string.pending_purchase_description
                        )
                        val positiveButton = ComposeAction(
                            viewModel.stringResource.getString(
                                com.brabedor.datatransferapp.filesharing.R.string.close
                            ),
                            "pending_purchase_dismiss_key",
                            "pending_purchase_dismiss_action"
                        )
                        viewModel.handleRoute(
                            routeFor(
                                ComposeDialogConfiguration.ErrorDialog(
                                    positiveButton,
                                    title,
                                    text,
                                    com.brabedor.datatransferapp.filesharing.R.drawable.ic_warning_yellow
                                )
                            )
                        )
                    }
                }
            }

            is PurchasedInApp -> {

                viewModel.eventLogger.logEvent(
                    "in_app_purchase_successful",
                    mapOf(
                        "in_app_product_id"
                                to purchaseStatus.inAppTypes
                    )
                )

                // Removing the purchased types settles their pending entries; types that are not
                // in the set are ignored.
                viewModel.pendingItems.removeAll(
                    purchaseStatus.inAppTypes
                )

                viewModel.updateState(
                    UiStateUpdater2.PURCHASE_SUCCESS
                )

                val storage =
                    viewModel.purchasedStorage as StorageSubscriptionManager

                // For example, with 5000 already stored and purchased types that total 2000, 7000
                // is saved under purchased_storage_key, so purchases accumulate instead of
                // overwriting each other.
                val purchasedStorage: Long =
                    viewModel.calculateTotalSize(
                        purchaseStatus.inAppTypes
                    )

                val storedStorage: Long =
                    storage.getPurchasedStorage()

                val totalStorage: Long =
                    storedStorage + purchasedStorage

                storage.preferences.save(
                    totalStorage,
                    "purchased_storage_key"
                )

                val lifecycle =
                    viewModel.inAppPurchase as BillingClientLifecycle

                // This writes BinaryChoice.SECOND to the billing lifecycle's error flow; the same
                // value is ignored when it reaches this handler as an event.
                lifecycle.errorFlow.value = BinaryChoice.SECOND

                // The action is built here but not invoked; it is stored as pendingAction for the
                // ad handling to use.
                val action = GalriVexSwitchLambda(viewModel, 0)

                val adType = AdModule.SHARE

                // Run the action right away unless an interstitial ad can be shown first
                val adManager = viewModel.adManager
                adManager.loadAd(adType, AdType.INTERSTITIAL)
                // pendingAction is assigned before the availability check, so both the LOAD path
                // and resetAdState see the same action.
                viewModel.pendingAction = action
                if (adManager.isAdAvailable(adType, AdType.INTERSTITIAL)) {
                    viewModel.handleAdState(LoadState.LOAD)
                } else {
                    viewModel.resetAdState()
                }
            }

            // BinaryChoice.FIRST and BinaryChoice.SECOND are matched by value, so these constants
            // are PurchaseEvent cases alongside the event classes.
            BinaryChoice.FIRST -> {
                viewModel.updateState(
                    UiStateUpdater2.CHOICE_FIRST
                )
            }

            is PurchaseFailed -> {
                viewModel.updateState(
                    UiStateUpdater2.PURCHASE_FAILED
                )
            }

            BinaryChoice.SECOND -> {
                // no-op
            }
        }
    }
}
