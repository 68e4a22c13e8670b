/*
 * Backs the network information screen. On construction it clears the stored action-performed
 * flag, records a NETWORK feature use and counts an interstitial event. It then fills items with
 * four placeholder rows, each showing "--" until real values arrive, and starts collecting
 * wifiChannel, passing each value and this view model to a new NetworkStatusCollector. The initial
 * state is built from items. UI events run through NetworkInfoEventHandler in a coroutine, and
 * small internal wrappers let other code reach base-class state and ad operations.
 */
package com.zalrozo.network.information.ui.ui.networkinformation

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import adload.LoadState
import adrepository.AdRepository
import analytics.EventLogger
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.brabedor.datatransferapp.filesharing.R
import app.core2.ConnectivityMonitor
import app.experiments.ExperimentStore
import belnoza.FeatureModule
import featurecheck.checkFeatureUsage
import feature.usage.FirstTimeUsageChecker
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.mapping2.CommonUtils
import app.navigation8.ActionMarker
import app.navigation8.NetworkInfoEventHandler
import netinfoapi.NetworkInformationProvider
import network.NetworkInformationData
import app.netmonitor.AppComponents
import app.navigation8.NetworkInformationState
import app.navigation8.NetworkStatusCollector
import permission.PermissionGate
import permissions.PermissionManager
import app.types.PreferenceStore
import prefsimpl.PreferenceStoreImpl
import app.json.SupportHolder
import statelist.ItemList
import tracking.EventTracker
import ui.color.ContextColorResolver
import app.navigation.UiEvent
import welvevan.adConfig

class NetworkInformationVM(
    internal val stringResource: SupportHolder,
    internal val networkStatusHelper: ConnectivityMonitor,
    networkInformation: AppComponents,
    colorResource: ContextColorResolver,
    eventLogger: EventLogger,
    appFeatureUsageChecker: FirstTimeUsageChecker,
    adRepository: AdRepository,
    permissionManager: PermissionGate,
    internal val experiments: ExperimentStore,
    private val storage: PreferenceStore
) : BaseAdViewModel<NetworkInformationState, UiEvent>(0, (adRepository as AdManager).adConfig(), null, 11) {
    internal val networkInformation: NetworkInformationProvider = networkInformation
    /**
     * The EventLogger passed in is kept as an EventTracker, so EventLogger must be a subtype of
     * it.
     */
    internal val eventLogger: EventTracker = eventLogger
    internal val adManager: AdManager = adRepository as AdManager
    internal val permissionChecker: PermissionGate = permissionManager
    // The back press's interstitial tracker: the store whose flag says the action was performed.
    internal val interstitialTracker: PreferenceStore get() = storage
    internal val items = ItemList()

    init {
        (storage as PreferenceStoreImpl).save(false, "action_performed_network_information")
        appFeatureUsageChecker.checkFeatureUsage(FeatureModule.NETWORK)
        adManager.countInterstitialEvent(AdModule.NETWORK)

        // Rows are added before the flow collection below starts, so the collector always finds
        // all four entries present.
        items.addAll(
            listOf(
                NetworkInformationData(
                    title = stringResource.getString(R.string.network_name),
                    description = "--",
                    iconRes = R.drawable.ic_signals,
                    color = colorResource.resolveColor(R.color.blue),
                    percent = .16f
                ), NetworkInformationData(
                    title = stringResource.getString(R.string.network_type),
                    description = "--",
                    iconRes = R.drawable.ic_network_type,
                    color = colorResource.resolveColor(R.color.green),
                    percent = .1f
                ), NetworkInformationData(
                    title = stringResource.getString(R.string.ip_address),
                    description = "--",
                    iconRes = R.drawable.ic_ip_address,
                    color = colorResource.resolveColor(R.color.red),
                    percent = .1f
                ), NetworkInformationData(
                    title = stringResource.getString(R.string.encryption),
                    description = "--",
                    iconRes = R.drawable.ic_encryption,
                    color = colorResource.resolveColor(R.color.yellow),
                    percent = .1f
                )
            )
        )
        // The collection is tied to viewModelScope and stops when the view model is cleared; each
        // emission runs a newly built collector.
        networkStatusHelper.wifiChannel.onEach { NetworkStatusCollector(viewModel = this)(it) }
            .launchIn(viewModelScope)
    }

    override fun createInitialState(): NetworkInformationState =
        @Suppress("UNCHECKED_CAST") NetworkInformationState(items as List<NetworkInformationData>, null, false)

    override fun onAdDisplayed() {
        resetAdState()
    }

    override fun onAdSubscribed() {
        // When no interstitial is ready yet, no state is reported here.
        if (adManager.isAdReady(AdModule.NETWORK, AdType.INTERSTITIAL)) {
            reportAdState(LoadState.LOAD)
        }
    }

    internal fun dispatchEvent(event: ActionMarker) {
        // The handler receives the event, this view model and the launched coroutine's scope.
        viewModelScope.launch { NetworkInfoEventHandler(event, this@NetworkInformationVM)(this) }
    }

    /**
     * Forwards to the base class's emitAdState for callers outside this class.
     */
    internal fun setAdState(state: LoadState) = emitAdState(state)

    /**
     * The reducer receives the current state as Any and must return a NetworkInformationState; any
     * other result makes the cast throw.
     */
    internal fun updateUiState(reducer: (Any) -> Any) = updateState { reducer(this) as NetworkInformationState }

    /**
     * Only resets the ad state; nothing else runs.
     */
    internal fun runPendingAction() = resetAdState()

    companion object {
        // Limited once the network information action was performed (CommonUtils' type 2).
        internal val adFrequencyCap = CommonUtils(2)
    }
}
