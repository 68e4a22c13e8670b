/*
 * Runs the receiver's wait-for-sender screen as an ad-aware view model. On creation it logs the
 * screen view and starts three coroutines in its view-model scope. One collects permissions, one
 * collects devices and one polls whether the sender is ready, and each is handed this instance so
 * it can reach the repositories and state. Ad loading clears the state's isLoaded flag and ad
 * failure sets it again. showAdThenRun stores an action in pendingAction, then either asks for a
 * share interstitial or resets the ad state.
 */
package com.zalrozo.beam.share.presentation.receiver.waiting_for_sender

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import app.adstate.LoadState
import app.ads.AdRepository
import app.analytics.FirebaseEventLogger
import app.capability.CapabilityInteractor
import common.EventLogger
import app.common.ViewModelScopes
import app.network.ConnectionState
import app.core2.ConnectivityMonitor
import app.core2.NetworkInfoProvider
import app.dispatch.DispatcherProvider
import app.experiments.ExperimentStore
import app.launcher.CoroutineLauncher
import app.navigation.UiEvent
import app.network.NetworkHelper
import app.receiver.waiting.PollSenderReadiness
import app.receiver.waiting.WaitingAction
import app.receiver.waiting.WaitingDeviceCollector
import app.receiver.waiting.WaitingPermissionCollector
import app.receiver.waiting.WaitingStringHolder
import app.receiver.waiting.WaitingUiState
import app.transfer3.DataReceiverRepo
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel

/**
 * Several dependencies arrive as interfaces and are cast to concrete types here and below, so each
 * injected object must really be that type or construction throws ClassCastException.
 */
class WaitingForSenderVM(
    val dataReceiverRepo: DataReceiverRepo,
    val networkStatusHelper: ConnectivityMonitor,
    dispatcher: EventLogger,
    networkHelper: NetworkInfoProvider,
    adRepository: AdRepository,
    val capabilityInteractor: CapabilityInteractor,
    val waitingForSenderDialogProvider: WaitingStringHolder,
    val experiments: ExperimentStore,
    eventLogger: app.analytics.api.EventLogger
) : BaseAdViewModel<WaitingUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents()
) {

    /**
     * The logger parameter is also the dispatcher source, so the object injected as the logger
     * must implement DispatcherProvider too.
     */
    val dispatcher: DispatcherProvider = dispatcher as DispatcherProvider
    val networkHelper: NetworkHelper = networkHelper
    val adRepository: AdManager = adRepository as AdManager

    var pendingJob: ConnectionState? = null

    override fun onAdLoading() = updateState { copy(isLoaded = false) }
    /**
     * A failed ad load sets isLoaded back to true, undoing onAdLoading, and then resets the ad
     * state.
     */
    override fun onAdFailed() {
        updateState { copy(isLoaded = true) }
        resetAdState()
    }

    val actionHandler: Lazy<*> = lazy(WaitingAction(this, 0))

    /**
     * The screen view is logged before any coroutine starts; the three launches after it are
     * independent, so their work runs in no fixed order relative to one another.
     */
    init {
        (eventLogger as FirebaseEventLogger).logScreenView("WaitingForSender")

        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this), dispatcher.coroutineDispatcher,
            block = { WaitingPermissionCollector(this@WaitingForSenderVM).collectPermissions() }
        )

        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this), dispatcher.coroutineDispatcher,
            block = { WaitingDeviceCollector(this@WaitingForSenderVM).collectDevices() }
        )

        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this), dispatcher.coroutineDispatcher,
            block = { PollSenderReadiness(this@WaitingForSenderVM)(this) }
        )
    }

    var sessionKey: String? = null

    @JvmField var pendingJobCopy: ConnectionState? = null

    override fun createInitialState() = WaitingUiState(null, false)

    companion object {
        // Keeps the action for after the ad and loads the share interstitial when it is enabled
        @JvmStatic
        fun showAdThenRun(vm: WaitingForSenderVM, action: WaitingAction) {
            val adManager = vm.adRepository
            val module = AdModule.SHARE
            // The interstitial event is counted on every call, whether or not an ad is then
            // requested.
            adManager.countInterstitialEvent(module)
            // The action is stored before either branch runs, so pendingAction already holds it
            // when LOAD is emitted or the state is reset.
            vm.pendingAction = { action() }
            // Only when the interstitial is enabled for the share module is LOAD emitted; with it
            // disabled the ad state is reset straight away.
            if (adManager.isAdEnabled(module, AdType.INTERSTITIAL)) {
                vm.emitAdState(LoadState.LOAD)
            } else {
                vm.resetAdState()
            }
        }
    }
}
