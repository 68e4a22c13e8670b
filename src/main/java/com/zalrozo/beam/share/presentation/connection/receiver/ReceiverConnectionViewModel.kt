/*
 * Runs the receiver side of a connection screen. Construction logs a screen event and launches an
 * init coroutine, and the initial UI state is a title and two descriptions read from string
 * resources. UI actions, QR refreshes and bitmap loading each run as coroutines in the view
 * model's scope, with the QR bitmap resolved on the io dispatcher before it is written to state.
 * runAfterAd gates a pending action behind an interstitial, and the ad callbacks mirror loading
 * into state.
 */
package com.zalrozo.beam.share.presentation.connection.receiver

import ad.AdModule
import ad.AdType
import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.adload.LoadState
import app.ads.AdRepository
import app.adui.AdStateUpdate
import app.advertising.AdRepositoryImpl
import app.capability.CapabilityInteractor
import app.common.BackupAndRestore
import app.common.EventLogger
import app.common.ViewModelScopes
import app.network.ConnectionState
import app.core2.ConnectivityMonitor
import app.core2.DefaultNetworkHelper
import app.coroutines.CoroutineLauncher
import app.device4.DeviceInfo as DeviceInfoProvider
import app.device4.DeviceInfo
import app.dispatch.Dispatcher
import app.experiments.ExperimentStore
import app.glue.CameraQrRepository
import app.json.SupportHolder
import app.navigation.UiEvent
import app.network.NetworkHelper
import app.pairing.ReceiverConnectionUiState
import app.receiver.connection.DeviceRequest
import app.receiver.connection.DispatchEventLambda
import app.receiver.connection.ReceiverInitLambda
import app.receiver.connection.ResolveNetworkLambda
import app.receiver.connection.ShowDialogLambda
import app.receiver.connection.StringResourceHolder
import app.receiver.ui.BitmapStateUpdate
import app.receiver.ui.FeatureFlagLookup
import app.transfer3.DataReceiverRepo
import app.transfer6.PacketDataHolder
import battery.service.BatteryServiceController
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.Job

/**
 * adRepository is cast to AdRepositoryImpl both for the base class and for the adRepository field,
 * so it must be that implementation or construction throws ClassCastException.
 */
class ReceiverConnectionViewModel(
    deviceInfoProvider: DeviceInfo,
    networkHelper: DefaultNetworkHelper,
    val connectionActivationCode: CameraQrRepository,
    val timeEstimationRepo: BackupAndRestore,
    val dataReceiverRepo: DataReceiverRepo,
    val packetDataHolder: PacketDataHolder,
    val networkStatusHelper: ConnectivityMonitor,
    dispatcher: Dispatcher,
    val dialogProvider: StringResourceHolder,
    val colorResource: BatteryServiceController,
    val capabilityInteractor: CapabilityInteractor,
    adRepository: AdRepository,
    eventLogger: EventLogger,
    experiments: ExperimentStore,
    stringResource: SupportHolder
) : BaseAdViewModel<ReceiverConnectionUiState, UiEvent>(interstitialWelveVan = (adRepository as AdRepositoryImpl).interstitialStates()),
    DefaultLifecycleObserver {

    var qrCodeState: ConnectionState? = null
    var activationCodeState: ConnectionState? = null
    var connectionJob: Job? = null
    val deviceInfoProvider: DeviceInfoProvider = deviceInfoProvider
    val networkHelper: NetworkHelper = networkHelper
    val dispatcher: Dispatcher = dispatcher
    val adRepository: AdRepositoryImpl = adRepository as AdRepositoryImpl
    /**
     * Evaluated on the first read of value in runAfterAd and cached after that, so later changes
     * in the experiment store are not seen by this instance.
     */
    val adsEnabled = lazy(FeatureFlagLookup(experiments, 2))
    var timeEstimation: TimeEstimationResponse? = null
    var activationCode: String? = null
    companion object {
        @JvmStatic
        fun refreshQrCode(model: ReceiverConnectionViewModel) {
            // The launched Job is not returned, so a refresh cannot be awaited or cancelled on its
            // own.
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), null, null, DispatchEventLambda(model), 3)
        }

        @JvmStatic
        suspend fun loadQrBitmap(model: ReceiverConnectionViewModel) {
            // withContext suspends the caller until the io work finishes, so updateState runs back
            // on the caller's context with the result.
            model.updateState(BitmapStateUpdate(CoroutineLauncher.withContext(model.dispatcher.io) { ResolveNetworkLambda(model) } as Bitmap, 1))
        }
    }

    val shareDialogData =
        ReceiverConnectionUiState(
            title = stringResource.getString(R.string.smart_share),
            qrScannerDescription = stringResource.getString(R.string.share_receiver_qr_description),
            activationCodeDescription = stringResource.getString(R.string.share_receiver_activation_code_description)
        )

    init {
        eventLogger.logEvent("TargetScreen")
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, { ReceiverInitLambda(this, this@ReceiverConnectionViewModel) }, 3)
    }

    override fun createInitialState(): ReceiverConnectionUiState {
        return shareDialogData
    }

    fun handleEvent(uiAction: DeviceRequest) {
        // Each call launches its own coroutine, and nothing here cancels or waits for one started
        // earlier.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, ShowDialogLambda(uiAction, this), 3)
    }

    /**
     * Registering this observer changes nothing, since every lifecycle callback here is empty.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onAdLoading() {
        updateState(AdStateUpdate(true, 2))
    }

    override fun onAdFailed() {
        // A failed ad clears the loading flag and then resets ad state, the same exit taken when
        // no ad is ready.
        updateState(AdStateUpdate(false, 2))
        resetAdState()
    }

    fun runAfterAd(action: () -> Unit) {
        // The action is stored before any check, so every exit path below leaves it pending.
        pendingAction = action
        if (!(adsEnabled.value as Boolean)) {
            resetAdState()
            return
        }
        val adModule = AdModule.SHARE
        // The event is counted before readiness is checked, so each call with ads enabled is
        // counted whether or not an ad is shown.
        adRepository.countInterstitialEvent(adModule)
        // For example, with ads enabled and the SHARE interstitial ready, the count goes up and
        // LOAD is emitted. If the ad is not ready, the count still goes up and ad state is reset.
        if (adRepository.isAdReady(adModule, AdType.INTERSTITIAL)) {
               emitAdState(LoadState.LOAD)
           } else {
               // If ad is not ready, continue the flow
               resetAdState()
           }
    }
}
