/*
 * Drives the screen that waits for a sender. On construction it logs a screen view and a
 * connection_info event, then collects the receiver repository's data flow. Each ReceiverSession
 * that arrives is stored as the current session, and a further viewModelScope coroutine then marks
 * hasStarted. Ad callbacks from BaseAdViewModel switch the loading flag, and onContinueClicked
 * closes any dialog. Property initializers and the init block run in source order, so the logging
 * happens before collection begins.
 */
package com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender

import ads.AdRepository
import welvevan.AdManager as AdRepositoryImpl
import analytics.EventLogger
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import capability.CapabilityInteractor
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import app.core.model.AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.consent.state.ViewUtilsBase as CapabilityLocalisation
import app.format.units.Capability
import app.files2.PermissionMapper
import app.navigation.UiEvent
import net.valnelor.AndroidImageHelper
import app.transfer6.DeviceInfoStorage
import app.transfer6.PacketDataHolder
import permission.PermissionGate
import app.json.SupportHolder
import app.transfer3.DataReceiverRepo
import app.transfer3.ServiceResult as ReceiverSession
import app.ui.StringResourceHolder
import app.ui.WaitingForSenderScreenViewState

/**
 * The constructor requires adRepository to be an AdRepositoryImpl and packetDataHolder to be a
 * DeviceInfoStorage; any other implementation makes the casts throw ClassCastException during
 * construction.
 */
class WaitingForSenderScreenViewModel internal constructor(
    private val applicationConfiguration: AppConfig,
    internal val dataReceiverRepository: DataReceiverRepo,
    private val permissionManager: PermissionGate,
    private val eventLogger: EventLogger,
    waitingForSenderDialogProvider: StringResourceHolder,
    adRepository: AdRepository,
    internal val capabilityInteractor: CapabilityInteractor,
    capabilityLocalisation: CapabilityLocalisation,
    internal val capabilityPermissionProvider: PermissionMapper,
    packetDataHolder: PacketDataHolder,
    internal val stringResource: SupportHolder,
    private val osVersionChecker: AndroidImageHelper,
) :
    BaseAdViewModel<WaitingForSenderScreenViewState, UiEvent>(
        interstitialWelveVan = (adRepository as AdRepositoryImpl).adEvents()
    ),
    DefaultLifecycleObserver {
    internal val adLoader: AdRepositoryImpl = adRepository as AdRepositoryImpl
    /**
     * Each session emission overwrites this, so only the latest one is kept.
     */
    private var currentSession: ReceiverSession? = null
    internal var hasStarted: Boolean = false
    private val initialState = WaitingForSenderScreenViewState(false, null)
    internal var discoveredDevices: List<Capability> = emptyList()
    internal var pendingDevices: List<Capability> = emptyList()

    /**
     * Returns the same stored instance on every call rather than building a new state.
     */
    override fun createInitialState(): WaitingForSenderScreenViewState = initialState

    init {
        eventLogger.logScreen(
            screenName = "WaitingForSender"
        )
        val packetHolder = packetDataHolder as DeviceInfoStorage
        // Construction fails with IllegalArgumentException if no device information has been
        // stored.
        val deviceInfo = requireNotNull(packetHolder.loadDeviceInformation())
        val version = deviceInfo.software.osVersion
        // The parameter value is a platform prefix followed by the OS version, for example
        // "Android: 14" when isAndroidDevice is true and osVersion is 14, otherwise "iOS: 14".
        eventLogger.logEvent(
            name = "connection_info",
            params = mapOf(
                "connection_info" to "${if (packetHolder.isAndroidDevice()) "Android: " else "iOS: " }$version"
            ),
        )
    }

    // Started once the initial state and the connection log are in place
    private var observeJob: Job = viewModelScope.launch {
        // filterIsInstance drops every emission that is not a ReceiverSession, so other results on
        // the shared flow never reach setReceiverState.
        dataReceiverRepository.transferredDataFlow.filterIsInstance<ReceiverSession>().collect { session -> setReceiverState(session) }
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onAdFailed() {
        updateState { copy(loading = false) }
        // The loading state ends before the ad state is cleared.
        resetAdState()
    }

    override fun onAdLoading() {
        // This stays true until onAdFailed sets it back to false, and nothing else in this class
        // clears it.
        updateState { copy(loading = true) }
    }

    // Each dialog's buttons continue from it: the dialog closes.
    internal fun onContinueClicked() {
        updateState { copy(dialogConfiguration = null) }
    }

    companion object {
        /**
         * It is declared as an extension inside the companion so it can write the private
         * currentSession. Each call launches a separate coroutine, so it returns before the
         * session is observed.
         */
        fun WaitingForSenderScreenViewModel.setReceiverState(
            stateData: ReceiverSession
        ) {
            this.currentSession = stateData
            viewModelScope.launch {
                observeSession(stateData, this@setReceiverState)
            }
        }


        private fun observeSession(
            stateData: ReceiverSession,
            viewModel: WaitingForSenderScreenViewModel
        ) {
            // This is the only place hasStarted is set, and nothing resets it, so after the first
            // session it stays true for the life of the view model.
            viewModel.hasStarted = true
        }
    }
}
