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

/**
 * GalriVexViewModel's member (moved unchanged) that can't compile yet: the view model's constructor
 * took the remote share's activation repository (connectionRepo: ActivationRepository, the DI's
 * CloudClient, whose session and remote API are not in the build; nothing in the view model reads
 * it). Not in the build (not-in-build.txt). (The ad overrides are back in the class:
 * UiStateUpdater2.AdFailed/AdLoading set the loading flag, proceedAfterAd is resetAdState.)
 */
private abstract class GalriVexViewModelPending : GalriVexViewModel {

    private val connectionRepo: ActivationRepository

}
