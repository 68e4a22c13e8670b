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
import app.transfer.receiver.ProgressDialogFactory
import receiver.ReceiverDialogProvider
import app.transfer.receiver.ReceiverDialogType
import app.transfer.receiver.ReceiverTransferringDataScreenViewState as ReceiverScreenViewState
import app.transfer3.DataReceiverRepo
import session.TransferSessionRepository
import app.json.SupportHolder
import app.request.TransferredDataInfo
import uilist.ItemList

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
    var dialogState: ReceiverDialogType? = null

    /**
     * Any AdRepository that is not an AdManager throws a ClassCastException here and in the
     * superclass call.
     */
    val adRepository: AdManager = adRepository as AdManager

    val dialogProvider: ReceiverDialogProvider = dialogProvider

    // --- STATE HOLDERS ---
    val initialState = ReceiverScreenViewState(false, null)

    val sideEffects = ItemList()

    val progressFraction = mutableFloatStateOf(0.0f)
    val sizeLabel = mutableStateOf("0 Bytes")
    val durationLabel = mutableStateOf("0 sec")

    val actionPerformed = mutableStateOf(false)

    init {
        storage.save(true, "action_performed_clone")
        eventLogger.logScreen("ReceiverTransferring")
        // State observation starts at construction (the receiver job, launchReceiverJob, waits in
        // ReceiverTransferringDataScreenViewModelPending.kt).
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) { ObserveStateCoroutine(this, this@ReceiverTransferringDataScreenViewModel).run() }
    }

    fun dismissDialog() {
        updateState { copy(dialogConfiguration = null) }
    }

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
        // The same transferred-plus-skipped sum is used here, so the estimate matches the
        // percentage shown.
        val remaining = calculateEstimatedTime(timeCalculator, capability.key, info.totalCount, info.currentCount + skipped)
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
            formatted = when (transferSessionRepository.transferMode) {
                ApkMode.APK_MODE_LIST -> formatter.x(value)
                ApkMode.APK_MODE_SIZE -> formatter.y(value)
            }
        } else {
            // Non-app capabilities pick the formatter from isSizeBased alone.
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
        updateState { copy(loading = true) }
    }

    override fun onAdFailed() {
        // The loading flag is hidden before resetAdState runs.
        updateState { copy(loading = false) }
        resetAdState()
    }
}
