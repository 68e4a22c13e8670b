package com.zalrozo.beam.share.presentation.choose_network

import app.galrivex.GalriVexEvents
import app.galrivex.GalriVexState
import app.galrivex.WifiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.contract.RouteWrapper
import app.activation.ActivationRepository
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
import app.feedback.UiStateUpdater2

/**
 * GalriVexViewModel's members (moved unchanged) that can't compile yet: the ad overrides
 * (UiStateUpdater2.AdFailed/AdLoading and proceedAfterAd stand nowhere; UiStateUpdater2 is not in
 * the build). The view model's constructor took the remote share's activation repository
 * (connectionRepo: ActivationRepository, whose session and remote API are not in the build; nothing
 * in the view model reads it). Not in the build (not-in-build.txt).
 */
private abstract class GalriVexViewModelPending : GalriVexViewModel {

    private val connectionRepo: ActivationRepository

    /**
     * A failed ad must not block the flow, so the state is updated and the flow continues past the
     * ad.
     */
    override fun onAdFailed() {
        updateState(UiStateUpdater2.AdFailed)
        proceedAfterAd()
    }

    override fun onAdLoading() {
        updateState(UiStateUpdater2.AdLoading)
    }


}
