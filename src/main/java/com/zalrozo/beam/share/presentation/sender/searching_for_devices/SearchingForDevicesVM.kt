/*
 * Runs the sender's device search screen as an ad-aware view model. It holds the found devices in
 * a snapshot list, the dot colours and a searching flag. On creation it starts four coroutines,
 * each given this instance: a selection observer, a connection-event observer, a device-list
 * observer and a connection-state collector. It then logs the screen. The UI reads state,
 * navigation events and ad load states through thin accessors. It reports taps through onEvent,
 * which turns a tapped DeviceInfo into its list position before handing every event to
 * OnEventFunction. Ad loading and failure switch the loading animation on and off.
 */
package com.zalrozo.beam.share.presentation.sender.searching_for_devices

import welvevan.AdManager
import app.ads.AdRepository
import app.common.EventLogger
import app.common.ViewModelScopes
import app.network.ConnectionState
import app.core2.ConnectivityMonitor
import app.dispatch.DispatcherProvider
import app.experiments.ExperimentStore
import app.json.SupportHolder
import app.launcher.CoroutineLauncher
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import app.device2.DeviceInfo
import app.searching.SearchingForDeviceEvent
import app.searching.ContentSlot
import app.searching.OnEventFunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.logging.ScreenEventLogger
import app.navigation.UiEvent
import app.receiver.ui.FeatureFlagLookup
import app.searching.ConnectionStateCollector
import app.searching.ObserveConnectionEventsLambda
import app.searching.ObserveDeviceListLambda
import app.searching.ObserveSelectionLambda
import app.searching.SearchingForDevicesUiState
import app.threading.ColorResources
import app.transfer6.DataSenderRepository
import app.transfer6.DiscoveryRepository
import app.transfer6.RepositoryHolder
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel

class SearchingForDevicesVM(
    discoveryRepo: DataSenderRepository,
    val dataSenderRepo: RepositoryHolder,
    eventLogger: EventLogger,
    val networkStatusHelper: ConnectivityMonitor,
    dispatcher: DispatcherProvider,
    val stringResource: SupportHolder,
    adRepository: AdRepository,
    experiments: ExperimentStore
) : BaseAdViewModel<SearchingForDevicesUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents()
) {

    val discoveryRepo: DiscoveryRepository = discoveryRepo
    val eventLogger: ScreenEventLogger = eventLogger
    val dispatcher: DispatcherProvider = dispatcher
    val adRepository: AdManager = adRepository as AdManager

    override fun onAdLoading() = updateState { copy(withLoadingAnimation = true) }
    override fun onAdFailed() {
        updateState { copy(withLoadingAnimation = false) }
        resetAdState()
    }

    /**
     * Lazy runs the flag lookup once, on first read, and keeps that Boolean for the rest of the
     * view model's life.
     */
    val experiments: Lazy<Boolean> = lazy(FeatureFlagLookup(experiments, 5))
    val discoveredDevices = SnapshotStateList<DeviceInfo>()

    /**
     * Points to the same list instance as discoveredDevices, so a change made through either name
     * is seen through both.
     */
    val discoveredDevicesRef: SnapshotStateList<DeviceInfo> = discoveredDevices
    /**
     * Starts at -1, the same value onEvent's indexOfFirst gives for an address not in the list.
     */
    var selectedIndex = -1
    val isSearching = ColorResources.stateOf(false)

    val devices = ColorResources.stateOf(emptyList<Color>())

    /**
     * createInitialState hands out this one instance each time rather than building a new state.
     */
    val defaultState = SearchingForDevicesUiState(false, false, false, 0)

    var currentJob: ConnectionState? = null

    var pendingJob: ConnectionState? = null

    init {
        // Only the selection observer is given the injected coroutine dispatcher.
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this), dispatcher.coroutineDispatcher,
            block = { ObserveSelectionLambda(this@SearchingForDevicesVM)(this) }
        )
        // These two launches, and the collector below, pass no dispatcher argument.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { ObserveConnectionEventsLambda(this@SearchingForDevicesVM)(this) })
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { ObserveDeviceListLambda(this@SearchingForDevicesVM)(this) })
        // Copies whatever currentJob holds at this moment; both fields start as null.
        pendingJob = currentJob
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { ConnectionStateCollector(this@SearchingForDevicesVM).run() })

        // The screen is logged only after all four coroutines have been launched.
        eventLogger.logScreen("SearchingForDevices")
    }

    override fun createInitialState() = defaultState

    /** The strings of the screen's dialogs. */
    val stringProvider: SupportHolder get() = stringResource

    /** Sends the event that [route] makes (a screen to open) to the screen. */
    fun navigate(route: () -> UiEvent) = sendEvent(route)

    /** The interstitial's load request (LOAD), and its reset when none loads: the pending action runs. */
    fun setAdState(state: app.ads.LoadState) = emitAdState(state)
    fun clearAdState() = resetAdState()

    /** The screen's state and its screens to open, as the screen collects them. */
    fun uiState(): StateFlow<SearchingForDevicesUiState> = state
    /**
     * Navigation events come from the base's eventFlow, while ad load states come from its
     * uiStateFlow.
     */
    val navigationEvents: Flow<UiEvent> get() = eventFlow
    val adEvents: Flow<app.ads.LoadState> get() = uiStateFlow

    /** The colours of the found devices' dots. */
    val deviceColorPairs: List<Color> get() = devices.value

    /** A device tapped, Send, or the device sheet's expand or collapse. */
    fun onEvent(event: Any?) {
        val action = if (event is DeviceInfo) ContentSlot(discoveredDevices.indexOfFirst { it.ipAddress == event.ipAddress }) else event
        // Anything that is neither a DeviceInfo nor a SearchingForDeviceEvent, null included,
        // fails this cast and throws.
        OnEventFunction(this)(action as SearchingForDeviceEvent)
    }
}
