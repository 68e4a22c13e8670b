/*
 * Drives the sender side of a file transfer screen. On construction it reads the required screen
 * arguments from saved state, starts collecting sender state and launches the transfer flow, each
 * in viewModelScope. UI events go to SenderEventHandler, and transfer states become dialog
 * configurations stored in TransferringState through updateState. Ad handling stores a pending
 * action and emits a load state only when an ad is ready. The helper classes are given this view
 * model itself, so they can reach its internal members such as selectedItems, local and busy. When
 * the view model is cleared, it releases stored packet data, the cached selections and the engine
 * session.
 */
package com.zalrozo.beam.share.presentation.transferring.sender

import welvevan.AdManager
import ads.AdRepository
import adstate.LoadState
import adtypes.AdRequestListener
import ad.AdType
import analytics.EventLogger
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import billing.storage.StorageSubscriptionManager
import app.dialogs2.ButtonStyle
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.beam.share.presentation.activity.BeamMainViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.transfer.common.model.TransferMode
import com.brabedor.datatransferapp.filesharing.R
import app.content.ContentMapper
import dispatch.Dispatcher
import engine.TransferSessionRepository
import app.datetime.ByteSizeFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.UiEvent
import app.types.PreferenceStore
import app.selection2.ContentRepository
import app.sender.ProgressDialogFactory
import app.sender.ProgressDialogProvider
import app.sender.SenderStateCollector
import app.sender.StartTransferFlow
import app.transfer6.PacketDataHolder
import app.transfer6.RepositoryHolder
import app.json.SupportHolder
import transfer.TransferStatus
import app.transferring.TransferState
import app.transferring.TransferringState
import ad.AdModule
import app.analytics.trackEvent
import app.files.FileGroup
import app.sender.ResetSenderState
import app.sender.SenderActionsLambda
import app.sender.SenderDisconnectJob
import app.sender.SenderEventHandler
import app.transferring.ReceiverEvent
import extensions.formatSize as formatFileSize

class SenderTransferVM(
    savedStateHandle: SavedStateHandle,
    internal val dataSenderRepo: RepositoryHolder,
    private val contentMapper: ContentMapper,
    internal val transferSessionRepository: ContentRepository,
    internal val engineTransferSessionRepository: TransferSessionRepository,
    private val stringResource: SupportHolder,
    internal val dispatchers: Dispatcher,
    internal val eventLogger: EventLogger,
    internal val dispatcher: Dispatcher,
    adRepository: AdRepository,
    val formatter: ByteSizeFormatter,
    private val purchaseStorage: StorageSubscriptionManager,
    private val dialogProvider: ProgressDialogProvider,
    private val packetDataHolder: PacketDataHolder,
    storage: PreferenceStore
) : BaseAdViewModel<TransferringState, UiEvent>(
    0,
    interstitialWelveVan = (adRepository as AdManager).adEvents(),
    welveVan = adRepository.rewardedAdEvents()
) {

    /**
     * Stays false until code outside this class sets it, because nothing here writes it.
     */
    var disconnected: Boolean = false

    /**
     * adRepository must be an AdManager, because this field and both superclass arguments cast it;
     * any other implementation throws ClassCastException during construction.
     */
    private val adManager: AdManager = adRepository as AdManager

    /**
     * Compose state holding the file groups being sent. It starts empty until another component
     * fills it, and showDialogFor flattens its files to count the transferred ones for the remote
     * summary.
     */
    internal val selectedItems = mutableStateOf<List<FileGroup>>(emptyList())

    /** Set as the transfer's termination is confirmed (SenderActionsLambda), before the ad and the stop. */
    internal var busy: Boolean = false

    /**
     * Picks which manual-disconnect analytics event is logged; it starts true, so the local event
     * is reported until something sets it false.
     */
    internal var local: Boolean = true

    /**
     * Read once at construction, so it does not follow later storage changes; the remote
     * completion summary formats it as its last figure.
     */
    public val totalBytes = purchaseStorage.getRemainingStorage()

    override fun createInitialState(): TransferringState {
        return initialUiState
    }

    private val initialUiState = TransferringState()

    /**
     * Assigned once in init from the screen arguments; it decides whether the completion dialog
     * carries a summary.
     */
    val transferMode: TransferMode

    init {
        // Runs before the argument read, so it happens even when the arguments are missing and
        // init then throws.
        BeamMainViewModel.initialize(storage)
        // Without an argument under this exact key the constructor throws, so the screen must be
        // opened with SenderTransferScreenArgs set.
        val args = savedStateHandle.get<SenderTransferScreenArgs>("senderTransferScreenArgs")
            ?: throw RuntimeException("'senderTransferScreenArgs' argument is mandatory, but was not present!")
        transferMode = args.transferMode
        // Collection runs in its own coroutine beside the transfer flow launched next, and both
        // are cancelled when viewModelScope ends.
        viewModelScope.launch {
            SenderStateCollector(this@SenderTransferVM).collect()
        }
        startTransfer()
        eventLogger.logScreen("SenderTransfer")
    }

    // The ad hooks set the state's progress (UiStateUpdater's onAdLoading and onAdFailed, which
    // they named, stand nowhere), as the receiving screen's do.
    override fun onAdLoading() {
        updateState { copy(progress = true) }
    }

    override fun onAdFailed() {
        updateState { copy(progress = false) }
        resetAdState()
    }

    private fun startTransfer() {
        viewModelScope.launch {
            StartTransferFlow(this@SenderTransferVM).invoke()
        }
    }

    /**
     * Each event runs in a separate coroutine, so handlers for quick successive events may
     * interleave at suspension points.
     */
    fun onEvent(event: ReceiverEvent) {
        viewModelScope.launch {
            SenderEventHandler(event, this@SenderTransferVM).handle()
        }
    }

    /**
     * For CONNECTED the result is null and nothing is shown, so any dialog already in the state
     * stays as it is.
     */
    fun showDialogFor(state: TransferState) {
        val dialog: DialogConfiguration? = when (state) {
            TransferState.COMPLETED -> {
                // Only remote transfers show a summary of the sent files
                val description = when (transferMode) {
                    is TransferMode.Remote -> {
                        // Splits the files into those with status TRANSFERRED and the rest. For
                        // example, 5 files of which 3 are transferred with sizes 10, 20 and 30
                        // give counts 3 and 5 and a formatted size of 60, followed by the
                        // formatted totalBytes.
                        val info = selectedItems.value.flatMap { it.files }.partition {
                            it.stateType.state == TransferStatus.TRANSFERRED
                        }
                        stringResource.getString(
                            R.string.you_have_transferred_files_successfully,
                            info.first.size,
                            info.first.size + info.second.size,
                            formatter.formatFileSize(info.first.sumOf { it.size }),
                            formatter.formatFileSize(totalBytes)
                        )
                    }

                    is TransferMode.Local -> null
                }
                // One action serves as both the dismiss request and the OK button, so closing the
                // dialog either way runs the same step.
                val onExit = SenderActionsLambda(this, 4)
                // dialogProvider must be a ProgressDialogFactory; its strings supply titles and
                // button texts, while the summary above uses stringResource.
                val strings = (dialogProvider as ProgressDialogFactory).stringResource
                val title = strings.getString(R.string.transferred_successfully, *emptyArray<Any>())
                val okText = strings.getString(com.ironsource.sdk.mediation.R.string.ok)
                DialogConfiguration.SimpleDialog(
                    title,
                    R.drawable.ic_success,
                    description = description,
                    dismissRequest = onExit,
                    primaryAction = Action(okText, ButtonStyle.FILLED, onExit)
                )
            }

            TransferState.DISCONNECTED -> {
                // As on completion, dismissing and pressing OK run the same action.
                val onAccept = SenderActionsLambda(this, 6)
                val strings = (dialogProvider as ProgressDialogFactory).stringResource
                val title = strings.getString(R.string.error, *emptyArray<Any>())
                val message = strings.getString(R.string.disconnection_occurred)
                val okText = strings.getString(com.ironsource.sdk.mediation.R.string.ok)
                DialogConfiguration.ErrorDialog(
                    title,
                    message,
                    mainImage = R.drawable.ic_warning_red,
                    dismissRequest = onAccept,
                    primaryAction = Action(okText, ButtonStyle.FILLED, onAccept)
                )
            }

            TransferState.TRANSFERRING -> {
                // Cancel and dismissal share this action, while Yes runs the separate confirm
                // action.
                val onDismiss = SenderActionsLambda(this, 7)
                val onConfirm = SenderActionsLambda(this, 9)
                val strings = (dialogProvider as ProgressDialogFactory).stringResource
                val title = strings.getString(R.string.warning, *emptyArray<Any>())
                val message = strings.getString(R.string.do_you_want_to_terminate_transfer)
                val yesText = strings.getString(com.ironsource.sdk.mediation.R.string.yes)
                val confirmAction = Action(yesText, ButtonStyle.FILLED, onConfirm)
                val cancelText = strings.getString(com.ironsource.sdk.mediation.R.string.cancel)
                val dismissAction = Action(cancelText, ButtonStyle.OUTLINED, onDismiss)
                DialogConfiguration.ConfirmationDialog(
                    title,
                    message,
                    null,
                    R.drawable.ic_warning_yellow,
                    dismissRequest = onDismiss,
                    primaryAction = confirmAction,
                    secondaryAction = dismissAction
                )
            }

            TransferState.CONNECTED -> null
        }
        dialog?.let {
            showDialog(it)
        }
    }

    /**
     * Logs the event chosen by local on the caller's context, then runs the disconnect job on the
     * IO dispatcher and returns only once that job finishes.
     */
    suspend fun onManualDisconnect() {
        when (local) {
            true -> trackEvent(
                eventLogger,
                "share_local_sender_manualy_disconnect"
            )

            false -> trackEvent(
                eventLogger,
                "share_remote_sender_manualy_disconnect"
            )
        }
        withContext(dispatchers.io) {
            SenderDisconnectJob(this@SenderTransferVM).disconnect()
        }
    }

    /**
     * The reset runs in a new coroutine, so this call returns before the sender state is reset.
     */
    fun startSending() {
        viewModelScope.launch {
            ResetSenderState(this@SenderTransferVM).invoke()
        }
    }

    fun handleAdAction(adType: AdType, action: SenderActionsLambda) {
        // Interstitial requests are counted even when no ad is ready to show.
        if (adType == AdType.INTERSTITIAL) adManager.countInterstitialEvent(AdModule.SHARE)
        // Stored before the readiness check, so the pending action is replaced whether or not an
        // ad is shown.
        pendingAction = action
        if (adManager.isAdReady(AdModule.SHARE, adType)) {
            when (adType) {

                // Interstitials and rewarded ads emit the load state through different base-class
                // calls, and any other ad type does nothing.
                AdType.INTERSTITIAL -> emitAdState(LoadState.LOAD)
                AdType.REWARDED -> dispatchAdState(LoadState.LOAD)

                else -> Unit
            }
        } else {
            // When no ad is ready, the ad state is reset instead of loading.
            resetAdState()
        }
    }

    fun showDialog(configuration: DialogConfiguration?) {
        // Passing null clears the dialog from the state; showDialogFor only ever passes a non-null
        // configuration.
        updateState { copy(dialogConfiguration = configuration) }
    }

    override fun onCleared() {
        // Clears stored packets, both selection cache entries and the engine session, so a later
        // transfer screen starts without this one's data.
        packetDataHolder.clearStoredData()
        transferSessionRepository.cache.remove("SELECTED_CONTENT_KEY")
        transferSessionRepository.cache.remove("SELECTED_TEMP_CONTENT_CACHE_KEY")
        engineTransferSessionRepository.clear()
    }
}
