/*
 * Drives the receiver's transfer screen. From init it collects the repository's transfer state and
 * turns each state into a dialog configuration held in the UI state, which showDialog replaces or
 * clears. Screen events are forwarded to the repository, and the dialogs' buttons either reset the
 * receiver or disconnect it. showAdThenAction stores an action and starts the base class's ad flow
 * when an ad is ready.
 */
package com.zalrozo.beam.share.presentation.transferring.receiver

import repository.AdRepository
import app.transfer3.disconnect
import app.transfer3.onEvent
import app.transfer3.reset
import app.transfer3.transferState
import welvevan.AdManager
import ad.AdModule
import ad.AdType
import adstate.LoadState
import app.analytics.trackEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dialogs2.ButtonStyle
import app.format.units.Capability
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.beam.share.presentation.activity.BeamMainViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import app.transfer3.DataReceiverRepo
import app.files.FileGroup
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.EventLogger
import app.navigation.UiEvent
import app.transfer6.PacketDataHolder
import permission.PermissionGate
import app.files2.PermissionMapper
import receiver.DefaultDialogFactory
import app.receiver.DialogFactory
import session.TransferSessionRepository
import app.types.PreferenceStore
import app.json.SupportHolder
import threading.Dispatcher
import transfer.TransferStatus
import app.transferring.ReceiverEvent
import app.transfer.TransferSignal as TransferState
import app.transferring.TransferringState

/**
 * The cast in the first ad argument smart-casts adRepository for the next one, so rewardedAdEvents
 * is called on the AdManager. A repository of any other type makes construction throw
 * ClassCastException.
 */
class ReceiverTransferVM(
    internal val dataReceiverRepo: DataReceiverRepo,
    internal val permissionManager: PermissionGate,
    private val stringResource: SupportHolder,
    private val eventLogger: EventLogger,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: Dispatcher,
    adRepository: AdRepository,
    private val transferSessionRepository: TransferSessionRepository,
    private val capabilityPermissionProvider: PermissionMapper,
    internal val dialogProvider: DialogFactory,
    private val packetDataHolder: PacketDataHolder,
    storage: PreferenceStore
) : BaseAdViewModel<TransferringState, UiEvent>(
    0,
    interstitialWelveVan = (adRepository as AdManager).adEvents(),
    welveVan = adRepository.rewardedAdEvents()
) {
    private val adRepository = adRepository as AdManager
    /**
     * This flag only chooses which analytics event disconnectManually logs; while it is false, the
     * remote name is used.
     */
    internal var isLocalReceiver = false

    /**
     * This is null when the saved state has no entry under this key, and the completion dialog
     * then has no description.
     */
    internal val connectionData = savedStateHandle.get<ReceiverConnectionData>("connectionData")

    private var receivedGroups: List<FileGroup> = emptyList()

    /**
     * Its files are counted when the transfer completes; while it stays empty the count is 0 of 0.
     */
    internal val transferItems = mutableStateOf(emptyList<FileGroup>())

    private val initialUiState = TransferringState()

    /**
     * Set on the first WAIT_FOR_SENDER_TO_UPLOAD_DATA state and never reset, so later ones in this
     * view model show nothing.
     */
    private var uploadDialogShown = false

    init {
        // Initialization with the store happens before the state collection starts.
        BeamMainViewModel.initialize(storage)
        eventLogger.logScreen("ReceiverTransfer")
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, so every state emitted while the screen
            // lives goes through showStateDialog.
            dataReceiverRepo.transferState.collect { state -> showStateDialog(state) }
        }
    }

    override fun onCleared() {
        transferSessionRepository.clear()
        packetDataHolder.clearStoredData()
    }

    override fun createInitialState(): TransferringState = initialUiState
    override fun onAdLoading() = updateState { copy(progress = true) }
    /**
     * This turns off the progress flag that onAdLoading set, then resets the ad state.
     */
    override fun onAdFailed() {
        updateState { copy(progress = false) }
        resetAdState()
    }

    fun onEvent(event: ReceiverEvent) {
        // Each event gets its own coroutine, so onEvent returns before the repository has handled
        // it.
        viewModelScope.launch { dataReceiverRepo.onEvent(event) }
    }

    private fun showStateDialog(state: TransferState) {
        // The when is an expression with no else, so every TransferState value needs a branch
        // here.
        val dialogConfig = when (state) {
            TransferState.TRANSFER_COMPLETE -> {
                val receivedText = connectionData?.let {
                    val items = transferItems.value.map { it.files }.flatten()
                    // Files from all groups are split by whether their status is TRANSFERRED. With
                    // 5 files of which 4 were transferred, the string gets 4 and 5.
                    val (successful, failed) = items.partition { it.stateType.state == TransferStatus.TRANSFERRED }
                    stringResource.getString(R.string.you_have_received_files_successfully, successful.size, successful.size + failed.size)
                }
                // Both OK and dismissing the dialog reset the receiver through the repository.
                val onOk: () -> Unit = { resetReceiverState() }
                // Casting dialogProvider to DefaultDialogFactory throws ClassCastException for any
                // other DialogFactory; the two branches below make the same cast.
                val resources = (dialogProvider as DefaultDialogFactory).stringResource
                val title = resources.getString(R.string.received_successfully)
                val okAction = Action(resources.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onOk)
                DialogConfiguration.SimpleDialog(title, R.drawable.ic_success, description = receivedText, dismissRequest = onOk, primaryAction = okAction)
            }
            // Confirming starts disconnectManually in viewModelScope without hiding the dialog
            // here; dismissing clears it.
            TransferState.DISCONNECT_WARNING -> dialogProvider.createConfirmationDialog(
                onConfirm = { viewModelScope.launch { disconnectManually() } },
                onDismiss = { showDialog(null) }
            )
            TransferState.DISCONNECT -> {
                val onOk: () -> Unit = { resetReceiverState() }
                val resources = (dialogProvider as DefaultDialogFactory).stringResource
                val title = resources.getString(R.string.error)
                val message = resources.getString(R.string.disconnection_occurred)
                val okAction = Action(resources.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onOk)
                DialogConfiguration.ErrorDialog(title, message, mainImage = R.drawable.ic_warning_red, dismissRequest = onOk, primaryAction = okAction)
            }
            TransferState.WAIT_FOR_SENDER_TO_UPLOAD_DATA -> {
                // The upload warning is shown only once per screen
                if (uploadDialogShown) return
                // The early return above skips showDialog, so whatever dialog is showing stays in
                // place.
                uploadDialogShown = true
                // OK and dismiss only hide the dialog; unlike the other branches, the receiver is
                // not reset.
                val onOk: () -> Unit = { showDialog(null) }
                val resources = (dialogProvider as DefaultDialogFactory).stringResource
                val title = resources.getString(R.string.upload_in_progress)
                val message = resources.getString(R.string.upload_in_progress_description)
                val okAction = Action(resources.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onOk)
                DialogConfiguration.SimpleDialog(title, R.drawable.ic_warning_yellow, description = message, dismissRequest = onOk, primaryAction = okAction)
            }
        }
        showDialog(dialogConfig)
    }

    /**
     * Passing null removes any dialog from the state.
     */
    fun showDialog(configuration: DialogConfiguration?) = updateState { copy(dialogConfiguration = configuration) }

    internal fun resolveFilesPermission(): PermissionType {
        return capabilityPermissionProvider.toPermissionType(Capability.FILES, false)
    }

    /**
     * Interstitial events are counted for SHARE before the readiness check, so they count even
     * when no ad is ready. pendingAction is stored first on every path. With a ready ad, rewarded
     * and interstitial go through separate base class calls and any other ready type does nothing;
     * with no ready ad, the ad state is reset.
     */
    internal fun showAdThenAction(adType: AdType, action: () -> Unit) {
        val adRepo = adRepository
        if (adType == AdType.INTERSTITIAL) {
            adRepo.countInterstitialEvent(AdModule.SHARE)
        }
        pendingAction = action
        if (adRepo.isAdReady(AdModule.SHARE, adType)) {
            when (adType) {
                AdType.REWARDED -> dispatchAdState(LoadState.LOAD)
                AdType.INTERSTITIAL -> emitAdState(LoadState.LOAD)
                else -> {}
            }
        } else resetAdState()
    }

    private fun resetReceiverState() {
        viewModelScope.launch { dataReceiverRepo.reset() }
    }

    internal suspend fun disconnectManually() {
        // The event is logged before the disconnect. The disconnect runs on the io dispatcher
        // while the caller suspends until it returns.
        val eventType = if (isLocalReceiver) "share_local_receiver_manualy_disconnect" else "share_remote_receiver_manualy_disconnect"
        trackEvent(eventLogger, eventType)

        withContext(dispatcher.io) { dataReceiverRepo.disconnect() }
    }
}
