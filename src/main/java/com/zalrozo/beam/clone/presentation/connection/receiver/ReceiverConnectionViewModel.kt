/*
 * View model for the receiver side of a connection screen. It holds the UI state (three resolved
 * strings, later a bitmap and loading flags) and starts a receiver-events collector when created.
 * It also gates actions behind an optional interstitial ad: runAfterAd stores the action, then
 * either emits a LOAD ad state or resets ad state, depending on the ad experiments and ad
 * readiness. adEvents turns LOAD into a signal the screen can react to. Companion helpers build
 * the bitmap on the IO dispatcher and relaunch FirstEventSender.
 */
package com.zalrozo.beam.clone.presentation.connection.receiver

import ad.AdModule
import ad.AdType
import app.glue.CameraQrRepository
import adload.LoadState
import ads.AdRepository
import android.app.Activity
import android.graphics.Bitmap
import androidx.navigation.NavController
import app.ads2.NavigationEventCollector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import battery.service.BatteryServiceController
import capabilities.CapabilityInteractor
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import com.brabedor.datatransferapp.filesharing.R
import connectionstate.ConnectionState
import app.core2.ConnectivityMonitor
import connectivity.NetworkHelper
import app.device4.DeviceInfo
import app.experiments.ExperimentStore
import app.settings.GlobalExperiment
import launcher.CoroutineLauncher
import loading.LoadingStateUpdate
import app.navigation.UiEvent
import app.transfer6.PacketDataHolder
import app.pairing.ReceiverConnectionUiState
import app.receiver.ui.BitmapStateUpdate
import app.receiver.ui.ConnectionDialogTask
import app.receiver.ui.ConnectionTypeLoader
import app.receiver.ui.DeviceName
import app.receiver.ui.FirstEventSender
import app.receiver.ui.ReceiverEventsCollector
import app.receiver.ui.StringResourceHolder
import app.transfer3.DataReceiverRepo
import app.json.SupportHolder
import support.BackupAndRestore
import support.EventLogger
import support.ViewModelScopes

class ReceiverConnectionViewModel(
    val deviceInfoProvider: DeviceInfo,
    val networkHelper: NetworkHelper,
    val connectionActivationCode: CameraQrRepository,
    val timeEstimationRepo: BackupAndRestore,
    val dataReceiverRepo: DataReceiverRepo,
    val packetDataHolder: PacketDataHolder,
    val networkStatusHelper: ConnectivityMonitor,
    val dispatcher: common.DispatcherProvider,
    val dialogProvider: StringResourceHolder,
    val colorResource: BatteryServiceController,
    val capabilityInteractor: CapabilityInteractor,
    val adRepository: AdRepository,
    stringResource: SupportHolder,
    eventLogger: EventLogger,
    experiments: ExperimentStore,

    ) :
    BaseAdViewModel<ReceiverConnectionUiState, UiEvent>(
        0, adRepository.interstitialStates()
    ), DefaultLifecycleObserver {
    /**
     * Lazy, so the experiment lookup happens on the first runAfterAd rather than at construction;
     * it is true if either of the two ad experiments is enabled globally.
     */
    val adEnabled: Lazy<Boolean> = lazy {
        experiments.isEnabledGlobally(GlobalExperiment.EXPERIMENT_BACKUP_RESTORE_AD_FEATURE)
                || experiments.isEnabledGlobally(GlobalExperiment.IN_APP_CONNECTION_ADS)
    }
    /**
     * The three strings are resolved once, when the view model is constructed.
     */
    val initialState: ReceiverConnectionUiState = ReceiverConnectionUiState(
        stringResource.getString(R.string.smart_clone),
        stringResource.getString(R.string.qr_code_description_receiver),
        stringResource.getString(R.string.clone_activation_code_receiver_description)
    )
    var lastMessage: String? = null
    var connectionStateJob: Job? = null

    var primaryAd: ConnectionState? = null
    var secondaryAd: ConnectionState? = null

    var timeEstimation: TimeEstimationResponse? = null

    /**
     * The screen is logged before the collector is launched; the collector receives this view
     * model and runs in the scope ViewModelScopes returns for it.
     */
    init {
        eventLogger.logScreen("TargetScreen")
        val flowCollector = ReceiverEventsCollector(this)
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { flowCollector.collect(this) })
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun createInitialState(): ReceiverConnectionUiState {
        return initialState
    }

    /**
     * pendingAction is stored before any branch, so it is set even when ads are off. Traced cases:
     * ads disabled leads only to resetAdState. Ads enabled but not ready lead to
     * countInterstitialEvent, then resetAdState. Ads enabled and ready lead to
     * countInterstitialEvent, then emitAdState(LOAD).
     */
    fun runAfterAd(action: () -> Unit) {
        pendingAction = action

        if (!adEnabled.value) {
            resetAdState()
        } else {
            val module = AdModule.CLONE
            // Counted on every enabled call, whether or not an ad turns out to be ready.
            adRepository.countInterstitialEvent(module)
            if (adRepository.isAdReady(module, AdType.INTERSTITIAL)) {
                emitAdState(LoadState.LOAD)
            } else {
                resetAdState()
            }
        }
    }

    /** One Unit each time the interstitial is to show (its LOAD state, as runAfterAd emits it). */
    val adEvents: Flow<Unit> get() = uiStateFlow.filter { it == LoadState.LOAD }.map { }

    /** Follows the events this view model sends on [navController] (as the built screen does). */
    suspend fun observeNavigation(navController: NavController, activity: Activity) {
        // Each event builds a fresh NavigationEventCollector around navController and invokes it
        // with that event.
        eventFlow.collect { NavigationEventCollector(navController).invoke(it) }
    }

    /**
     * Each call launches its own ConnectionDialogTask, so repeated calls can run at the same time.
     */
    fun processEvent(event: DeviceName) {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { ConnectionDialogTask(event, this@ReceiverConnectionViewModel).run() })
    }

    /**
     * Base-class hook for when an ad starts loading; it sets the loading flag true, using the same
     * 1 argument that onAdFailed passes.
     */
    override fun onAdLoading() {
        updateState(LoadingStateUpdate(true, 1))
    }
    /**
     * The loading flag is cleared before ad state is reset, so the state no longer shows loading
     * once the reset runs.
     */
    override fun onAdFailed() {
        updateState(LoadingStateUpdate(false, 1))
        resetAdState()
    }
    companion object {
        // Builds the connection bitmap off the main thread and publishes it to the state
        @JvmStatic
        suspend fun loadQrCode(model: ReceiverConnectionViewModel) {
            // The dispatcher is read from the model on each call, not cached.
            val ioDispatcher: CoroutineDispatcher = model.dispatcher.io
            // withContext suspends until ConnectionTypeLoader finishes on IO. The result is cast
            // to Bitmap, so the loader must return one.
            val qrCodeBitmap = CoroutineLauncher.withContext(ioDispatcher, ConnectionTypeLoader(model)) as Bitmap
            // Runs only after withContext returns, back on the caller's context.
            model.updateState(BitmapStateUpdate(qrCodeBitmap, 0))
        }

        @JvmStatic
        fun retryConnection(model: ReceiverConnectionViewModel) {
            // Launches FirstEventSender in the model's scope and returns without waiting for it.
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), block = FirstEventSender(model))
        }
    }
}
