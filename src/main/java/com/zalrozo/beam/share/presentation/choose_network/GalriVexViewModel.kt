/*
 * Drives the network-choice screen of the transfer flow. It keeps a GalriVexState holding a route
 * and a loading flag, and turns screen events, purchase results, ad callbacks and connectivity
 * changes into state updates. The init blocks log the screen, collect purchase errors and product
 * details, start the activation-code observer and watch location and Wi-Fi status, all in
 * viewModelScope, so they stop when the view model is cleared. startTransfer adds up the size of
 * the selected items and hands a transfer popup built by popupProvider to updateState. Many fields
 * are internal so that the helpers given this view model can read and change them.
 */
package com.zalrozo.beam.share.presentation.choose_network

import app.galrivex.GalriVexEvents
import app.galrivex.GalriVexState
import app.galrivex.WifiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.contract.RouteWrapper
import b9.AdRepository
import app.navigation.UiEvent
import app.dialogs.ConnectionErrorDialog
import app.dialogs.PopupRouteFactory
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import com.zalrozo.permission.api.model.PermissionType
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import app.json.SupportHolder
import permission.PermissionGate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.datetime.ByteSizeFormatter
import u6.EventLogger
import billing.storage.StorageSubscriptionManager
import app.selection2.ContentRepository
import xg.InAppPurchase
import app.core2.ConnectivityMonitor
import app.action.InAppProduct
import app.action.InAppProductType
import app.action.MenuChoice
import app.velritia.IdGenerator
import app.activation.ActivationRepository
import app.galrivex.ConnectionStateObserver
import app.galrivex.NetworkItem
import app.galrivex.galriVexEvent
import com.ramcosta.composedestinations.spec.Direction
import content.toDestination

internal class GalriVexViewModel(
    savedStateHandle: SavedStateHandle,
    internal val permissionManager: PermissionGate,
    internal val stringResource: SupportHolder,
    internal val connectionRepo: ActivationRepository,
    internal val transferSessionRepository: ContentRepository,
    internal val eventLogger: EventLogger,
    internal val networkStatusHelper: ConnectivityMonitor,
    internal val inAppPurchase: InAppPurchase,
    internal val formatter: ByteSizeFormatter,
    internal val popupProvider : PopupRouteFactory,
    internal val dialogDataProvider : ConnectionErrorDialog,
    internal val purchasedStorage : StorageSubscriptionManager,
    private val adRepository: AdRepository

): BaseAdViewModel<GalriVexState, UiEvent>(
    1,
    (adRepository as welvevan.AdManager).adEvents()
) {


    /**
     * Repeats the cast made for the superclass constructor, so a repository that is not a
     * welvevan.AdManager has already failed at construction.
     */
    internal val adManager get() = adRepository as welvevan.AdManager

    /**
     * Holds the last connection passed to startTransfer. StartTransfer events reuse it, so a later
     * event keeps the same receiver.
     */
    internal var receiverConnection: ReceiverConnectionData? = null
    /**
     * Built from the first product of each product-details emission. It is null when the list is
     * empty or that product has no one-time purchase price.
     */
    internal var networkChoice : InAppProduct? = null

    /**
     * Lets the status observer auto-start a transfer only on its first callback while the mode is
     * Local. In any other mode the flag stays true.
     */
    internal var firstRun = true

    init {
        WifiState.WifiNotConnected
    }

    /**
     * Items whose sizes calculateTotalSize adds up when a transfer starts. The list stays empty
     * until it is reassigned.
     */
    internal var selectedItems = emptyList<InAppProductType>()
    /**
     * Cleared on every purchase error, before a new PurchaseStateHandler handles that error.
     */
    internal val pendingItems = arrayListOf<InAppProductType>()

    /**
     * Starts as a local share. The status observer only auto-starts a transfer while this is a
     * Local mode.
     */
    internal var transferMode : TransferMode = TransferMode.Local(LocalTransferMode.Share)

    /** The screen's isSender argument (GalriVexScreen sets it): the remote share's role. */
    internal var isSender = true

    init {

        eventLogger.logScreen("GalriVex")


        inAppPurchase.errorFlow
            .onEach { pendingItems.clear(); app.galrivex.PurchaseStateHandler(this@GalriVexViewModel).handle(it) }
            .launchIn(viewModelScope)

        inAppPurchase.productDetailsFlow
            .onEach { products -> networkChoice = products.firstOrNull()?.let { details ->
                details.oneTimePurchaseOfferDetails?.formattedPrice?.let {
                    InAppProduct(details.productId, it, IdGenerator.toProductType(details.productId))
                }
            } }
            .launchIn(viewModelScope)

        // The remote share's activation code events (the code requested, entered or answered).
        viewModelScope.launch { ConnectionStateObserver(this@GalriVexViewModel).observe() }

        // Example: on the first status in local mode, with no location permission missing,
        // location on and Wi-Fi on, startTransfer runs as sender with the stored connection. If
        // Wi-Fi is off at that moment, firstRun still becomes false, so no later status starts a
        // transfer.
        viewModelScope.launch {
            networkStatusHelper.observeStatus { isLocationOn, isWifiOn ->
                if (firstRun && transferMode is TransferMode.Local) {
                    firstRun = false
                    val permissionsMissing =
                        permissionManager.missingPermissions(REQUIRED_PERMISSIONS).isNotEmpty()
                    if (!permissionsMissing && isLocationOn && isWifiOn) {
                        startTransfer(true, receiverConnection)
                    }
                }
            }
        }

    }

    override fun createInitialState() = GalriVexState(null, false)

    /**
     * Clears the loading flag and resets the ad state, so a failed ad does not leave the screen
     * stuck loading.
     */
    override fun onAdFailed() {
        updateState { copy(isLoading = false) }
        resetAdState()
    }

    override fun onAdLoading() {
        updateState { copy(isLoading = true) }
    }

    /**
     * Stores the connection first so that later StartTransfer events reuse it. The size is
     * computed inside the coroutine because calculateTotalSize suspends. The finished popup is
     * then passed whole to updateState.
     */
    internal fun startTransfer(isSender : Boolean, receiverConnectionData : ReceiverConnectionData?) {
        viewModelScope.launch {
            receiverConnection = receiverConnectionData
            val requiredSize = calculateTotalSize(selectedItems)
            updateState(
                popupProvider.createTransferPopup(
                    isSender,
                    receiverConnectionData,
                    requiredSize,
                    transferMode,
                    transferSessionRepository,
                    formatter
                )
            )
        }
    }


    fun handleRoute(route: RouteWrapper){
        updateState { copy(route = route) }
    }


    /**
     * Acts only on StartTransfer and ignores other GalriVexEvents. It combines the event's own
     * isSender with the stored receiverConnection.
     */
    fun handleEvent(galriVexEvents: GalriVexEvents) {
        viewModelScope.launch {
            if (galriVexEvents is GalriVexEvents.StartTransfer) {
                startTransfer(galriVexEvents.isSender, receiverConnection)
            }
        }
    }

    /** The screen's other-generation events (the internet share, its dialogs' results). */
    fun handleEvent(event: NetworkItem) {
        viewModelScope.launch { galriVexEvent(event, this@GalriVexViewModel) }
    }

    /**
     * Turns a destination direction into a route and stores it in the state through handleRoute.
     */
    internal fun navigate(direction: Direction) = handleRoute(direction.route.toDestination())

    /**
     * Example: items [FIRST, FIFTH] give firstTierSize() plus the summed size of every entry in
     * every list of selectedContent. Any unmatched value adds 0, and an empty list returns 0.
     */
    internal suspend fun calculateTotalSize(items: List<InAppProductType>): Long {
        var size = 0L

        items.forEach { storageChoice ->
            size += when (storageChoice) {
                MenuChoice.FIRST -> purchasedStorage.firstTierSize()
                MenuChoice.SECOND -> purchasedStorage.secondTierSize()
                MenuChoice.THIRD -> purchasedStorage.thirdTierSize()
                MenuChoice.FOURTH -> purchasedStorage.fourthTierSize()
                MenuChoice.FIFTH -> {
                    transferSessionRepository.selectedContent.values.flatten().sumOf { it.size }
                }
                else -> 0L
            }
        }

        return size
    }

    companion object {
        /**
         * Both permissions must be granted before the status observer starts a transfer on its
         * own.
         */
        internal val REQUIRED_PERMISSIONS = arrayOf(
            PermissionType.LOCATION,
            PermissionType.LOCATION_SETTINGS
        )
    }
}
