/*
 * Runs the receiving side of a data transfer. Construction saves a preference flag, logs the
 * screen and starts two coroutines in the ViewModel scope: one observes state and one runs the
 * receiver job. Each TransferredDataInfo becomes a ProgressItem row with formatted amounts, a
 * percentage and an estimated remaining time, while Compose state holders keep the overall
 * fraction and the size and duration labels. Dialogs are built from a ReceiverDialogType into a
 * DialogConfiguration kept in the screen state, and dismissDialog clears it. Ad-gated actions
 * store their callback as pendingAction before deciding whether an ad loads, and stored packet
 * data are cleared with the ViewModel.
 */
package com.zalrozo.beam.clone.presentation.transferring.recieving

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import adrepo.AdRepository
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import adstate.LoadState
import androidx.work.k0_2
import appcore.EventLogger
import appcore.ViewModelScopes
import app.dialogs2.ButtonStyle
import app.format.units.ApkMode
import app.format.units.Capability
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler
import com.brabedor.datatransferapp.filesharing.R
import common.DispatcherProvider as Dispatcher
import app.transfer.time.calculateEstimatedTime
import interactor.CapabilityInteractor
import net.valnelor.PackageChecker
import launcher.CoroutineLauncher
import app.navigation.UiEvent
import app.transfer6.PacketDataHolder
import app.types.PreferenceStore
import progress.ProgressItem
import app.transfer.receiver.ObserveStateCoroutine
import app.transfer.receiver.StartAdCoroutine
import app.transfer.receiver.ViewModelActionLambda
import receiver.ReceiverJob
import app.sender.actions.SenderActionFactory
import app.transfer.receiver.ProgressDialogFactory
import receiver.ReceiverDialogProvider
import app.transfer.receiver.ReceiverDialogType
import app.transfer.receiver.ReceiverTransferringDataScreenViewState as ReceiverScreenViewState
import app.transfer3.DataReceiverRepo
import session.TransferSessionRepository
import app.json.SupportHolder
import app.request.TransferredDataInfo
import uilist.ItemList

/**
 * The same adRepository is cast to AdManager for the base class's interstitial and rewarded event
 * sources and for the field below. Passing a repository that is not an AdManager therefore throws
 * ClassCastException during construction.
 */
class ReceiverTransferringDataScreenViewModel internal constructor(
    val dispatcher: Dispatcher,
    val dataReceiverRepo: DataReceiverRepo,
    val transferSessionRepository: TransferSessionRepository,
    internal val timeCalculator: TimeEstimationPacketHandler,
    val formatter: k0_2,
    val appInstallChecker: PackageChecker,
    val eventLogger: EventLogger,
    adRepository: AdRepository,
    val capabilityInteractor: CapabilityInteractor,
    dialogProvider: ProgressDialogFactory,
    val stringResource: SupportHolder,
    val packetDataHolder: PacketDataHolder,
    storage: PreferenceStore,
) : BaseAdViewModel<ReceiverScreenViewState, UiEvent>(
    0,
    interstitialWelveVan = (adRepository as AdManager).adEvents(),
    welveVan = (adRepository as AdManager).rewardedAdEvents(),
) {
    /**
     * Holds the last type passed to showDialog; dismissDialog does not reset it.
     */
    var dialogState: ReceiverDialogType? = null

    val adRepository: AdManager = adRepository as AdManager

    /**
     * The constructor only accepts a ProgressDialogFactory and this val is never reassigned, so
     * the cast back to ProgressDialogFactory in showDialog always succeeds.
     */
    val dialogProvider: ReceiverDialogProvider = dialogProvider

    // --- STATE HOLDERS ---
    val initialState = ReceiverScreenViewState(false, null)

    val sideEffects = ItemList()

    /**
     * Observable Compose state that starts at zero values ("0 Bytes", "0 sec") until something
     * writes new ones.
     */
    val progressFraction = mutableFloatStateOf(0.0f)
    val sizeLabel = mutableStateOf("0 Bytes")
    val durationLabel = mutableStateOf("0 sec")

    /**
     * Starts false and is read through isActionPerformed.
     */
    val actionPerformed = mutableStateOf(false)

    init {
        // Runs on every construction, before the screen is logged and before either coroutine
        // starts.
        storage.save(true, "action_performed_clone")
        eventLogger.logScreen("ReceiverTransferring")
        // State observation starts at construction, with the receiver job.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) { ObserveStateCoroutine(this, this@ReceiverTransferringDataScreenViewModel).run() }
        launchReceiverJob()
    }

    /**
     * Builds one configuration per dialog type and wires each button to a numbered
     * ViewModelActionLambda. The when has no else branch, so each new ReceiverDialogType value
     * needs its own branch here.
     */
    fun showDialog(type: ReceiverDialogType) {
        dialogState = type
        val factory = dialogProvider as ProgressDialogFactory
        val texts = factory.stringResource
        val configuration: DialogConfiguration = when (type) {
            // Outside dismissal and Cancel share the same callback (2), while Yes uses 3.
            ReceiverDialogType.TERMINATE_TRANSFER -> {
                val onDismiss = ViewModelActionLambda(this, 2)
                val onConfirm = ViewModelActionLambda(this, 3)
                DialogConfiguration.ConfirmationDialog(
                    title = texts.getString(R.string.warning),
                    description = texts.getString(R.string.do_you_want_to_terminate_transfer),
                    mainImage = R.drawable.ic_warning_yellow,
                    dismissRequest = onDismiss,
                    primaryAction = Action(
                        texts.getString(com.ironsource.sdk.mediation.R.string.yes),
                        ButtonStyle.FILLED,
                        onConfirm
                    ),
                    secondaryAction = Action(
                        texts.getString(com.ironsource.sdk.mediation.R.string.cancel),
                        ButtonStyle.OUTLINED,
                        onDismiss
                    )
                )
            }

            // Closing the dialog and pressing OK share the same callback (4), so both lead to the
            // same handling.
            ReceiverDialogType.SCREEN_CONNECTION_ERROR -> {
                val onClose = ViewModelActionLambda(this, 4)
                val title = texts.getString(R.string.error)
                val message = texts.getString(R.string.disconnection_occurred)
                val button = Action(
                    texts.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onClose
                )
                DialogConfiguration.ErrorDialog(title, message, mainImage = R.drawable.ic_warning_red, dismissRequest = onClose, primaryAction = button)
            }

            // The message is formatted with the application name taken from the factory's
            // application configuration.
            ReceiverDialogType.ENABLE_DEFAULT_SMS_APP -> {
                val onClose = ViewModelActionLambda(this, 5)
                val title = texts.getString(R.string.please_confirm)
                val message = texts.getString(
                    R.string.change_default_sms_app_to_messages_app,
                    factory.applicationConfiguration.applicationInfo.name
                )
                val button = Action(
                    texts.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onClose
                )
                DialogConfiguration.SimpleDialog(title, R.drawable.ic_check_with_circle, description = message, dismissRequest = onClose, primaryAction = button)
            }

            // Has a single Install button (7); dismissing the dialog uses a separate callback (6).
            ReceiverDialogType.WHATSAPP_ACTION_RESTORE_OR_UNINSTALL -> {
                val onDismiss = ViewModelActionLambda(this, 6)
                val onConfirm = ViewModelActionLambda(this, 7)
                val title = texts.getString(R.string.whatsapp_restore)
                val message = texts.getString(R.string.for_whatsapp_restore)
                val button = Action(texts.getString(R.string.install), ButtonStyle.FILLED, onConfirm)
                DialogConfiguration.SimpleDialog(title, R.drawable.ic_warning_yellow, description = message, dismissRequest = onDismiss, primaryAction = button)
            }

            // Follows the same pattern as the restore dialog: Uninstall uses 9 and dismissal uses
            // 8.
            ReceiverDialogType.WHATSAPP_ALREADY_INSTALLED -> {
                val onDismiss = ViewModelActionLambda(this, 8)
                val onConfirm = ViewModelActionLambda(this, 9)
                val title = texts.getString(R.string.whatsapp_installation_found)
                val message = texts.getString(R.string.uninstall_whatsapp_then_restore)
                val button = Action(texts.getString(R.string.uninstall), ButtonStyle.FILLED, onConfirm)
                DialogConfiguration.SimpleDialog(title, R.drawable.ic_warning_yellow, description = message, dismissRequest = onDismiss, primaryAction = button)
            }

            ReceiverDialogType.INFO -> {
                val onClose = ViewModelActionLambda(this, 10)
                val title = texts.getString(R.string.whatsapp_restore)
                val message = texts.getString(R.string.you_will_always_able_restore_unsintall_whatsapp)
                val button = Action(
                    texts.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onClose
                )
                DialogConfiguration.SimpleDialog(title, R.drawable.ic_warning_yellow, description = message, dismissRequest = onClose, primaryAction = button)
            }
        }
        // Uses copy so that the loading flag survives when a dialog is shown.
        updateState { copy(dialogConfiguration = configuration) }
    }

    fun launchReceiverJob() {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) { ReceiverJob(this@ReceiverTransferringDataScreenViewModel).run() }
    }

    // WhatsApp's store page: the market app's, falling back to the web page's when the first send throws.
    fun navigateWithFallback() {
        // runCatching catches anything thrown by the first sendEvent, including a failed cast to
        // UiEvent. The fallback send is not wrapped, so an exception thrown there propagates to
        // the caller.
        val result = runCatching { sendEvent { SenderActionFactory.OPEN_WHATSAPP_MARKET() as UiEvent } }
        if (result.exceptionOrNull() != null) {
            sendEvent { SenderActionFactory.OPEN_WHATSAPP_PLAY_STORE() as UiEvent }
        }
    }

    /**
     * Only interstitials are counted, before the readiness check. pendingAction is set first in
     * every case. For example, a ready REWARDED ad sets the action and calls reportAdState(LOAD)
     * without counting. A ready ad of any other type falls into the empty branch, and nothing
     * further happens.
     */
    fun runWithAd(adType: AdType, action: () -> Unit) {
        val adManager = adRepository
        if (adType == AdType.INTERSTITIAL) {
            adManager.countInterstitialEvent(AdModule.CLONE)
        }
        pendingAction = action
        if (adManager.isAdReady(AdModule.CLONE, adType)) {
            when (adType) {
                AdType.REWARDED -> reportAdState(LoadState.LOAD)
                AdType.INTERSTITIAL -> emitAdState(LoadState.LOAD)
                else -> {}
            }
        } else {
            resetAdState()
        }
    }

    /** Stops the transfer, then (after the ad) leaves the screen: the terminate dialog's Yes, the disconnection's OK. */
    fun startTransferLoop() {
        // Only launches the coroutine in the ViewModel scope and returns at once.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) { StartAdCoroutine(this@ReceiverTransferringDataScreenViewModel).run() }
    }

    fun dismissDialog() {
        // Clears the configuration but leaves the loading flag and dialogState unchanged.
        updateState { copy(dialogConfiguration = null) }
    }

    /**
     * Progress counts skipped items as done. For example, total 200, current 50 and skipped 30
     * gives (50 + 30) / 200 × 100 = 40.0. With total 0 and nothing done, 0/0 is NaN and is shown
     * as 0. Only NaN is replaced, so 5/0 yields Infinity and is kept. The row id is the
     * capability's ordinal.
     */
    fun buildProgressItem(info: TransferredDataInfo): ProgressItem {
        val capability = info.capability
        val iconRes = ViewModelScopes.mapCapabilityToIcon(capability)
        val titleRes = ViewModelScopes.mapCapabilityToResId(capability)
        val id = capability.ordinal
        val total = info.totalCount
        val transferred = info.currentCount
        val skipped = info.skippedSizeOrCount
        val status = info.state
        val totalLabel = formatAmount(capability, total)
        val transferredLabel = formatAmount(capability, info.currentCount)
        // A NaN percentage (nothing expected yet) is shown as 0
        val percent = ((info.currentCount + skipped).toFloat() / info.totalCount * 100.0f).takeIf { !it.isNaN() }
        val progress = percent ?: 0.0f
        // Uses the same current + skipped sum as the percentage, keyed by the capability's key, so
        // time and progress agree on what counts as done.
        val remaining = calculateEstimatedTime(timeCalculator, capability.key, info.totalCount, info.currentCount + skipped)
        return ProgressItem(
            iconRes, titleRes, id, 0.16f, false, totalLabel, transferredLabel,
            total, skipped, transferred, progress, remaining, capability, status
        )
    }

    // Apps follow the session's APK mode; other capabilities are formatted by size or by count.
    fun formatAmount(capability: Capability, value: Long): String {
        val formatted: String
        if (capability == Capability.APPS) {
            formatted = when (transferSessionRepository.transferMode) {
                ApkMode.APK_MODE_LIST -> formatter.x(value)
                ApkMode.APK_MODE_SIZE -> formatter.y(value)
            }
        } else {
            formatted = if (capabilityInteractor.isSizeBased(capability)) {
                formatter.y(value)
            } else {
                formatter.x(value)
            }
        }
        return formatted
    }

    fun isActionPerformed(): Boolean = actionPerformed.value

    /**
     * The packet data are cleared when this ViewModel is cleared, so they do not outlive the
     * receiving screen.
     */
    public override fun onCleared() {
        packetDataHolder.clearStoredData()
    }

    override fun createInitialState() = initialState

    override fun onAdLoading() {
        // Uses copy so that any open dialog configuration is kept while the ad loads.
        updateState { copy(loading = true) }
    }

    override fun onAdFailed() {
        // Clears loading before resetting the ad state, in the same order as the completed screen.
        updateState { copy(loading = false) }
        resetAdState()
    }
}
