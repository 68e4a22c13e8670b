/*
 * Runs the sender's side of a data transfer and keeps the screen's state and dialogs up to date.
 * The init block reads the navigation arguments and then launches three coroutines. One starts
 * event collection, one turns the repository's event flow into TransferEvents for
 * TransferEventCollector, and one runs StartTransferAction on the io dispatcher. State changes go
 * through updateState on a SenderTransferringState, and showDialog puts the active dialog into it.
 * The dialog buttons lead to onAdAction and onRetryClick, and onRetryClick runs
 * DisconnectCoroutine.
 */
package com.zalrozo.beam.clone.presentation.transferring.sending

import adrepository.AdRepository
import ad.AdModule
import ad.AdType
import adstate.LoadState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.k0_2
import app.format.units.ApkMode
import app.format.units.Capability as Category
import app.connection.EventCollectionStarter
import app.connection.StartTransferAction
import app.connection.TransferEventCollector
import app.transfer6.TransferEvent
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler as TimeCalculator
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.transfer.common.model.TransferMode
import common.DispatcherProvider as CoreServices
import analytics.EventLogger
import app.transfer6.DataSenderRepository
import app.transfer6.PacketDataHolder
import app.navigation.UiEvent as ScreenEvent
import interactor.CapabilityInteractor
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.receiver.ui.StringResourceHolder as SenderDialogProvider
import app.json.SupportHolder as StringResource
import welvevan.AdManager
import sender.SenderDialogType
import sender.SenderTransferringState
import session.TransferSessionRepository
import stats.TransferStats
import storage.KeyValueStorage
import java.util.ArrayList
import app.connection.DialogFactory
import app.connection.DisconnectCoroutine
import app.connection.StringProgressDialogFactory
import app.dialogs2.ButtonStyle
import app.sender.actions.SenderActionFactory
import com.brabedor.datatransferapp.filesharing.R
import com.ironsource.sdk.mediation.R as IronSourceR
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/**
 * adRepository is cast to AdManager twice to give the base class its rewarded and regular ad event
 * flows, so a repository of another type throws ClassCastException during construction.
 */
class SenderTransferringDataScreenViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    private val dataSenderRepo: DataSenderRepository,
    private val transferSessionRepository: TransferSessionRepository,
    internal val timeCalculator: TimeCalculator,
    private val formatter: k0_2,
    private val dispatcher: CoreServices,
    internal val eventLogger: EventLogger,
    private val adRepository: AdRepository,
    private val capabilityInteractor: CapabilityInteractor,
    private val dialogProvider: SenderDialogProvider,
    internal val stringResource: StringResource,
    private val packetDataHolder: PacketDataHolder,
    storage: KeyValueStorage
) : BaseAdViewModel<SenderTransferringState, ScreenEvent>(
    0,
    interstitialWelveVan = (adRepository as AdManager).rewardedAdEvents(),
    welveVan = (adRepository as AdManager).adEvents()
) {

    private var totalBytes = 0L
    internal var selectedCategory: Category? = null
    /**
     * Set by showDialog; the dismiss handlers of the termination and SMS/MMS dialogs reset it to
     * null.
     */
    internal var dialogType: SenderDialogType? = null
    internal var capabilityList = ArrayList<CapabilityInfo>()

    /**
     * The same instance is placed in the initial state, so the screen's state starts out holding
     * this object.
     */
    internal val transferStats = TransferStats()

    internal var isInitialized = false
    /**
     * Assigned once in init from the navigation arguments.
     */
    internal val transferMode: TransferMode

    /**
     * Starting state with zero values, the texts "0 Bytes" and "0 sec", and the shared
     * transferStats; createInitialState returns it.
     */
    private val initialUiState = SenderTransferringState(
        null,
        false,
        0.0f,
        "0 Bytes",
        "0 sec",
        false,
        transferStats
    )

    init {
        // This flag is written every time the ViewModel is created, before the arguments are
        // checked.
        storage.save(true, "action_performed_clone")
        eventLogger.logScreen("SenderTransferring")
        // Without the arguments, construction fails with RuntimeException and none of the
        // coroutines below are launched.
        val args =
            savedStateHandle.get<SenderTransferringDataScreenArgs>("senderTransferringDataScreenArgs")
                ?: throw RuntimeException("'senderTransferringDataScreenArgs' argument is mandatory, but was not present!")
        transferMode = args.transferMode
        // The repository's events (its state flow, and the progress and capability events of its
        // event flow) go to the screen's collector (TransferEventCollector); then the chosen
        // capabilities are sent (StartTransferAction).
        viewModelScope.launch { EventCollectionStarter(this@SenderTransferringDataScreenViewModel).start() }
        viewModelScope.launch {
            // The repository reports a capability's end as the contacts sender gives it (the
            // app.request events); the collector reads it as the state flow's events.
            dataSenderRepository.eventFlow.mapNotNull { event ->
                when (event) {
                    is app.request.CapabilityCompleted -> app.transfer6.CapabilityCompleted(event.capability)
                    is app.request.CapabilitySkipped -> app.transfer6.CapabilitySkipped(event.capability)
                    else -> event as? TransferEvent
                }
            }.collect(TransferEventCollector(this@SenderTransferringDataScreenViewModel))
        }
        // Runs on the io dispatcher instead of the default dispatcher of viewModelScope, so
        // sending starts off the main thread.
        viewModelScope.launch(dispatcher.io) {
            StartTransferAction(args.capabilityInfo, this@SenderTransferringDataScreenViewModel, args.filesExtensions, args.capabilityInfo, args.apkTransferMode)
        }
    }

    /** The repository the chosen capabilities are sent with (the collectors' name for it). */
    internal val dataSenderRepository: DataSenderRepository get() = dataSenderRepo

    /**
     * Runs [action] once an ad of [adType] for the clone is done, or at once when none is enabled.
     */
    internal fun onAdAction(adType: AdType, action: () -> Unit) {
        // Only interstitials are counted as attempts for the clone module, and they are counted
        // whether or not an ad turns out to be enabled.
        if (adType == AdType.INTERSTITIAL) {
            adRepository.registerInterstitialAttempt(AdModule.CLONE)
        }

        // Stored before the check so that both paths run it: immediately when ads are off, or from
        // onAdFailed once a loaded ad closes.
        pendingAction = action
        // Without an available ad the pending action runs right away
        when (adRepository.isAdEnabled(AdModule.CLONE, adType)) {
            // With ads enabled, only the rewarded and interstitial types emit LoadState.LOAD; any
            // other type leaves the ad state alone.
            true -> when (adType) {
                AdType.REWARDED, AdType.INTERSTITIAL -> emitAdState(LoadState.LOAD)
                else -> Unit
            }

            false -> resetAdState()
        }
    }

    override fun createInitialState(): SenderTransferringState = initialUiState

    /** The reconnection dialogs' strings (TransferEventCollector). */
    internal val dialogFactory: DialogFactory get() = StringProgressDialogFactory(dialogProvider.stringResource)

    /** Ends the transfer (DisconnectCoroutine): the receiver is told, the sender restarted. */
    internal fun onRetryClick() {
        // Each click launches a new coroutine, so repeated calls start separate disconnect runs.
        viewModelScope.launch(dispatcher.io) { DisconnectCoroutine(this@SenderTransferringDataScreenViewModel).run() }
    }

    /** Navigation and other one-time events of the dialogs' steps (SenderActionLambda). */
    internal fun sendAction(action: SenderActionFactory) = sendEvent { action() as ScreenEvent }

    /**
     * Builds one of three dialog layouts from the type and publishes it. For example,
     * DISCONNECT_BTN_CLICKED_DIALOG gives a warning confirmation dialog whose Yes button goes
     * through onAdAction with an interstitial before onRetryClick.
     */
    internal fun showDialog(dialogType: SenderDialogType) {
        this.dialogType = dialogType
        // This when is used as an expression with no else branch, so every SenderDialogType value
        // must be handled for the code to compile.
        val configuration: DialogConfiguration = when (dialogType) {
            SenderDialogType.TRANSFERRING_TERMINATED_DIALOG, SenderDialogType.DISCONNECT_BTN_CLICKED_DIALOG -> {
                // Closing clears both the stored dialogType and the shown configuration, and the
                // transfer keeps running.
                val onDismiss: () -> Unit = { this.dialogType = null; updateState { copy(dialogConfiguration = null) } }
                // Confirming shows an interstitial first. The transfer ends once that ad is
                // dismissed, or at once if no ad is enabled.
                val onConfirm: () -> Unit = { onAdAction(AdType.INTERSTITIAL) { onRetryClick() } }
                // Title, body and button labels are read from the provider's string resource on
                // each call.
                val strings = dialogProvider.stringResource
                val title = strings.getString(R.string.warning, *emptyArray<Any>())
                val description = strings.getString(R.string.do_you_want_to_terminate_transfer)
                // Yes is the filled primary button and Cancel the outlined secondary one; Cancel
                // and dismissing the dialog share onDismiss.
                val confirmAction = Action(strings.getString(IronSourceR.string.yes), ButtonStyle.FILLED, onConfirm)
                val cancelAction = Action(strings.getString(IronSourceR.string.cancel), ButtonStyle.OUTLINED, onDismiss)
                DialogConfiguration.ConfirmationDialog(
                    title,
                    description,
                    mainImage = R.drawable.ic_warning_yellow,
                    dismissRequest = onDismiss,
                    primaryAction = confirmAction,
                    secondaryAction = cancelAction,
                )
            }

            SenderDialogType.DISCONNECTION_DIALOG, SenderDialogType.DISCONNECTION_OCCURRED_DIALOG -> {
                // Both the button and dismissing the dialog end the transfer.
                val onClick: () -> Unit = { updateState { copy(dialogConfiguration = null) }; onRetryClick() }
                val strings = dialogProvider.stringResource
                val title = strings.getString(R.string.error, *emptyArray<Any>())
                val description = strings.getString(R.string.disconnection_occurred)
                val action = Action(strings.getString(IronSourceR.string.ok), ButtonStyle.FILLED, onClick)
                DialogConfiguration.ErrorDialog(title, description, mainImage = R.drawable.ic_warning_red, dismissRequest = onClick, primaryAction = action)
            }

            SenderDialogType.SMS_MMS_DIALOG, SenderDialogType.START_SMS_MMS_BACKUP -> {
                // These dialogs only inform the user: OK and dismiss just close them.
                val onClick: () -> Unit = { this.dialogType = null; updateState { copy(dialogConfiguration = null) } }
                val strings = dialogProvider.stringResource
                val title = strings.getString(R.string.sms_mms_backup, *emptyArray<Any>())
                val description = strings.getString(R.string.initiating_transfer_sms_mms_backup)
                val action = Action(strings.getString(IronSourceR.string.ok), ButtonStyle.FILLED, onClick)
                // Uses the success icon, while the other two groups use warning icons.
                DialogConfiguration.SimpleDialog(title, R.drawable.ic_success, description = description, dismissRequest = onClick, primaryAction = action)
            }
        }

        // Replacing dialogConfiguration shows the new dialog in place of any earlier one.
        updateState { copy(dialogConfiguration = configuration) }
    }

    override fun onCleared() {
        // Stored packet data is dropped when the ViewModel is cleared at the end of the screen's
        // lifecycle.
        packetDataHolder.clearStoredData()
    }

    /**
     * Picks one of the formatter's two calls for a category's size. For example, APPS under
     * APK_MODE_LIST uses formatter.x, the same call as a countable category, while APPS under
     * APK_MODE_SIZE uses formatter.y.
     */
    internal fun formatCategorySize(simpleCategory: Category, size: Long): String {
        // Apps follow the APK transfer mode of the current session
        if (simpleCategory == Category.APPS) {
            // The mode comes from the session repository, not from args.apkTransferMode; as an
            // exhaustive when, both ApkMode values must be listed.
            return when (transferSessionRepository.transferMode) {
                ApkMode.APK_MODE_SIZE -> formatter.y(size)
                ApkMode.APK_MODE_LIST -> formatter.x(size)
            }
        }
        // For categories other than apps, isCountable decides: countable ones use the same call as
        // APK_MODE_LIST and the rest the same call as APK_MODE_SIZE.
        return if (capabilityInteractor.isCountable(simpleCategory)) formatter.x(size) else formatter.y(size)
    }

}
