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
    internal var dialogType: SenderDialogType? = null
    internal var capabilityList = ArrayList<CapabilityInfo>()

    internal val transferStats = TransferStats()

    internal var isInitialized = false
    internal val transferMode: TransferMode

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
        storage.save(true, "action_performed_clone")
        eventLogger.logScreen("SenderTransferring")
        // Navigation must always pass these args. Without them construction fails.
        val args =
            savedStateHandle.get<SenderTransferringDataScreenArgs>("senderTransferringDataScreenArgs")
                ?: throw RuntimeException("'senderTransferringDataScreenArgs' argument is mandatory, but was not present!")
        transferMode = args.transferMode
        // The rest of the first commit's init (the disconnection dialog, the categories' sizes and
        // times, the zip sessions) waits in SenderTransferringDataScreenViewModelPending.kt. The
        // repository's events (its state flow, and the progress and capability events of its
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
        viewModelScope.launch(dispatcher.io) {
            StartTransferAction(args.capabilityInfo, this@SenderTransferringDataScreenViewModel, args.filesExtensions, args.capabilityInfo, args.apkTransferMode)
        }
    }

    /** The repository the chosen capabilities are sent with (the collectors' name for it). */
    internal val dataSenderRepository: DataSenderRepository get() = dataSenderRepo

    /**
     * Runs [action] once an ad of [adType] for the clone is done, or at once when none is enabled
     * (as the completed screen's startCloneWithAd does).
     */
    internal fun onAdAction(adType: AdType, action: () -> Unit) {
        pendingAction = action
        if (adRepository.isAdEnabled(AdModule.CLONE, adType)) {
            emitAdState(LoadState.LOAD)
        } else {
            resetAdState()
        }
    }

    override fun createInitialState(): SenderTransferringState = initialUiState

    override fun onCleared() {
        packetDataHolder.clearStoredData()
    }

    internal fun formatCategorySize(simpleCategory: Category, size: Long): String {
        // Apps follow the APK transfer mode of the current session
        if (simpleCategory == Category.APPS) {
            return when (transferSessionRepository.transferMode) {
                ApkMode.APK_MODE_SIZE -> formatter.x(size)
                ApkMode.APK_MODE_LIST -> formatter.y(size)
            }
        }
        return if (capabilityInteractor.isCountable(simpleCategory)) formatter.x(size) else formatter.y(size)
    }

}
