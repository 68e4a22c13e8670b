package com.zalrozo.beam.clone.presentation.transferring.recieving

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import adrepo.AdRepository
import adstate.LoadState
import androidx.work.k0_2
import appcore.EventLogger
import appcore.ViewModelScopes
import app.dialogs2.ButtonStyle
import app.format.units.ApkMode
import app.format.units.Capability
import app.optimize.ScreenStateReducer
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler
import com.brabedor.datatransferapp.filesharing.R
import composestate.StateFactory
import app.receiver.ui.ConfigUpdateLambda
import dispatch.Dispatcher
import estimation.TimeEstimates
import floatstate.FloatStateFactory
import interactor.CapabilityInteractor
import net.valnelor.PackageChecker
import launching.CoroutineLauncher
import app.navigation.UiEvent
import app.transfer6.PacketDataHolder
import packets.PacketDataHolderImpl
import app.types.PreferenceStore
import progress.ProgressItem
import app.transfer.receiver.ObserveStateCoroutine
import app.transfer.receiver.ProgressDialogFactory
import receiver.ReceiverDialogProvider
import app.transfer.receiver.ReceiverDialogType
import receiver.ReceiverJob
import app.transfer.receiver.ReceiverScreenViewState
import receiver.ViewModelActionLambda
import receivernav.ReceiverNavigation
import app.transfer3.DataReceiverRepo
import session.TransferSessionRepository
import sessionimpl.TransferSessionRepositoryImpl
import storage.JsonPreferences
import app.json.SupportHolder
import app.request.TransferredDataInfo
import uilist.ItemList

class ReceiverTransferringDataScreenViewModel(
    val dispatcher: Dispatcher,
    val dataReceiverRepo: DataReceiverRepo,
    val transferSessionRepository: TransferSessionRepository,
    val timeCalculator: TimeEstimationPacketHandler,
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
    preloadInterstitial = true,
    adEvents = (adRepository as AdManager).interstitialEvents,
    preloadedRewarded = (adRepository as AdManager).rewardedEvents,
) {
    var dialogState: ReceiverDialogType? = null

    /**
     * Any AdRepository that is not an AdManager throws a ClassCastException here and in the
     * superclass call.
     */
    val adRepository: AdManager = adRepository as AdManager

    val dialogProvider: ReceiverDialogProvider = dialogProvider

    // --- STATE HOLDERS ---
    val uiState = ReceiverScreenViewState(null, false)

    val sideEffects = ItemList()

    val progressFraction = FloatStateFactory.floatStateOf(0.0f)
    val sizeLabel = StateFactory.stateOf("0 Bytes")
    val durationLabel = StateFactory.stateOf("0 sec")

    val actionPerformed = StateFactory.stateOf(false)

    fun showDialog(type: ReceiverDialogType) {
        // dialogState records the last requested type; dismissDialog only updates the screen state
        // and leaves this field as it is.
        dialogState = type
        // The stored provider always came from a ProgressDialogFactory constructor argument and is
        // a val, so this cast cannot fail.
        val factory = dialogProvider as ProgressDialogFactory
        val texts = factory.stringResource
        val configuration: DialogConfiguration = when (type) {
            ReceiverDialogType.TERMINATE_TRANSFER -> {
                // One onDismiss lambda serves as both the dismiss callback and the cancel button,
                // so cancelling and dismissing behave the same.
                val onDismiss = ViewModelActionLambda(this, 2)
                val onConfirm = ViewModelActionLambda(this, 3)
                DialogConfiguration.ConfirmationDialog(
                    title = texts.getString(R.string.warning),
                    description = texts.getString(R.string.do_you_want_to_terminate_transfer),
                    iconResId = R.drawable.ic_warning_yellow,
                    onDismiss = onDismiss,
                    positiveButton = Action(
                        texts.getString(com.ironsource.sdk.mediation.R.string.yes),
                        ButtonStyle.FILLED,
                        onConfirm
                    ),
                    negativeButton = Action(
                        texts.getString(com.ironsource.sdk.mediation.R.string.cancel),
                        ButtonStyle.OUTLINED,
                        onDismiss
                    )
                )
            }

            ReceiverDialogType.SCREEN_CONNECTION_ERROR -> {
                val onClose = ViewModelActionLambda(this, 4)
                val title = texts.getString(R.string.error)
                val message = texts.getString(R.string.disconnection_occurred)
                val button = Action(
                    texts.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onClose
                )
                DialogConfiguration.ErrorDialog(
                    R.drawable.ic_warning_red, 20, button, null, null, title, message, onClose
                )
            }

            ReceiverDialogType.ENABLE_DEFAULT_SMS_APP -> {
                val onClose = ViewModelActionLambda(this, 5)
                val title = texts.getString(R.string.please_confirm)
                val message = texts.getString(
                    R.string.change_default_sms_app_to_messages_app,
                    factory.applicationConfiguration.appInfo.appName
                )
                val button = Action(
                    texts.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onClose
                )
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_check_with_circle, 20, button, null, null, title, message, onClose
                )
            }

            ReceiverDialogType.WHATSAPP_ACTION_RESTORE_OR_UNINSTALL -> {
                // The dismiss lambda is the close callback, while the install action (onConfirm)
                // runs only from the button.
                val onDismiss = ViewModelActionLambda(this, 6)
                val onConfirm = ViewModelActionLambda(this, 7)
                val title = texts.getString(R.string.whatsapp_restore)
                val message = texts.getString(R.string.for_whatsapp_restore)
                val button = Action(texts.getString(R.string.install), ButtonStyle.FILLED, onConfirm)
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_warning_yellow, 20, button, null, null, title, message, onDismiss
                )
            }

            ReceiverDialogType.WHATSAPP_ALREADY_INSTALLED -> {
                // The uninstall action (onConfirm) runs only from the button; closing the dialog
                // runs onDismiss.
                val onDismiss = ViewModelActionLambda(this, 8)
                val onConfirm = ViewModelActionLambda(this, 9)
                val title = texts.getString(R.string.whatsapp_installation_found)
                val message = texts.getString(R.string.uninstall_whatsapp_then_restore)
                val button = Action(texts.getString(R.string.uninstall), ButtonStyle.FILLED, onConfirm)
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_warning_yellow, 20, button, null, null, title, message, onDismiss
                )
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
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_warning_yellow, 20, button, null, null, title, message, onClose
                )
            }
        }
        updateState(ConfigUpdateLambda(configuration, 4))
    }

    init {
        (storage as JsonPreferences).save(true, "action_performed_clone")
        eventLogger.logScreen("ReceiverTransferring")
        // State observation starts at construction, but receiving itself starts only when
        // launchReceiverJob is called.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, ObserveStateCoroutine(this, null), 3)
    }

    fun dismissDialog() {
        updateState(ScreenStateReducer.dismissDialog)
    }

    fun launchReceiverJob() {
        // Each call launches a new ReceiverJob coroutine.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, ReceiverJob(this, null), 3)
    }

    // Falls back to the second navigation event when the first one throws.
    fun navigateWithFallback() {
        // The fallback event is sent only when the primary send throws. An exception from the
        // fallback send is not caught.
        val result = runCatching { sendUiEvent(ReceiverNavigation.primary) }
        if (result.exceptionOrNull() != null) {
            sendUiEvent(ReceiverNavigation.fallback)
        }
    }

    fun buildProgressItem(info: TransferredDataInfo): ProgressItem {
        val capability = info.capability
        val iconRes = ViewModelScopes.iconResOf(capability)
        val titleRes = ViewModelScopes.titleResOf(capability)
        val id = ViewModelScopes.idOf(capability)
        val total = info.total
        val transferred = info.transferred
        val skipped = info.skipped
        val status = info.status
        val totalLabel = formatAmount(capability, total)
        val transferredLabel = formatAmount(capability, info.transferred)
        // A NaN percentage (nothing expected yet) is shown as 0
        val percent = ((info.transferred + skipped).toFloat() / info.total * 100.0f).takeIf { !it.isNaN() }
        val progress = percent ?: 0.0f
        // The same transferred-plus-skipped sum is used here, so the estimate matches the
        // percentage shown.
        val remaining = TimeEstimates.estimate(timeCalculator, capability.key, info.total, info.transferred + skipped, 8)
        // The raw counts are passed alongside their formatted labels.
        return ProgressItem(
            iconRes, titleRes, id, 0.16f, false, totalLabel, transferredLabel,
            total, skipped, transferred, progress, remaining, capability, status
        )
    }

    // Apps follow the session's APK mode; other capabilities are formatted by size or by count.
    fun formatAmount(capability: Capability, value: Long): String {
        val formatted: String
        if (capability == Capability.APPS) {
            // The when has no else branch, so adding an ApkMode value requires updating this
            // branch.
            formatted = when ((transferSessionRepository as TransferSessionRepositoryImpl).apkMode()) {
                ApkMode.APK_MODE_LIST -> k0_2.y(value)
                ApkMode.APK_MODE_SIZE -> k0_2.x(value)
            }
        } else {
            // Non-app capabilities pick the formatter from isSizeBased alone.
            formatted = if (CapabilityInteractor.isSizeBased(capability)) {
                k0_2.x(value)
            } else {
                k0_2.y(value)
            }
        }
        return formatted
    }

    fun isActionPerformed(): Boolean = actionPerformed.value

    /**
     * Only interstitials are counted. Rewarded ads go straight to the readiness check.
     */
    fun runWithAd(adType: AdType, action: () -> Unit) {
        val adManager = adRepository
        if (adType == AdType.INTERSTITIAL) {
            adManager.countInterstitialEvent(AdModule.CLONE)
        }
        // The action is stored before the readiness check, so it is set on both branches.
        pendingAction = action
        if (adManager.isAdReady(AdModule.CLONE, adType)) {
            // If the ad is ready but its type is neither REWARDED nor INTERSTITIAL, nothing is
            // emitted and resetAdState is not called.
            when (adType) {
                AdType.REWARDED -> emitRewardedAdState(LoadState.LOAD)
                AdType.INTERSTITIAL -> emitAdState(LoadState.LOAD)
                else -> {}
            }
        } else {
            resetAdState()
        }
    }

    /**
     * The session and packet data are cleared when this ViewModel is cleared, so they do not
     * outlive the receiving screen.
     */
    public override fun onCleared() {
        (transferSessionRepository as TransferSessionRepositoryImpl).clearSession()
        (packetDataHolder as PacketDataHolderImpl).clear()
    }

    override fun createInitialState() = uiState

    override fun onAdLoading() {
        updateState(ScreenStateReducer.showIsAdLoading)
    }

    override fun onAdFailed() {
        // The loading flag is hidden before resetAdState runs.
        updateState(ScreenStateReducer.hideIsAdLoading)
        resetAdState()
    }
}
