package com.zalrozo.beam.clone.presentation.sender_dashboard

import app.compose.AdPlacement
import ad.AdType
import adrepo.AdRepository
import analytics.EventLogger
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import capability.CapabilityInteractor
import app.files2.PermissionMapper
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import com.brabedor.datatransferapp.filesharing.R
import app.dashboard.ui.DashboardAction
import app.dashboard.ui.PauseAction
import dashboard.PowerValue
import dispatchers.Dispatcher
import estimation.AnimationScope
import app.navigation.UiEvent
import app.datetime.ByteSizeFormatter
import net.valnelor.ContentSlot
import net.valnelor.PermissionSettingsEvent
import json.Growing
import kotlinx.coroutines.launch
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.dashboard.ui.StartTransferCoroutine
import app.format.units.ApkMode
import app.format.units.Capability
import permission.PermissionGate
import app.selection.CapabilityViewModel
import app.selection.SelectionState
import app.transfer6.PacketDataHolder
import app.transfer6.RepositoryHolder
import session.TransferSessionRepository
import transfer2.UiState
import app.theme3.ThemeColors
import ui.color.ItemList
import app.format.bytes.SizeUnit
import util.DateTimeProvider

class SenderDashboardViewModel(
    private val dispatcher: Dispatcher,
    internal val capabilitySelection: CapabilityViewModel,
    internal val permissionManager: PermissionGate,
    internal val dataSenderRepo: RepositoryHolder,
    internal val packetDataHolder: PacketDataHolder,
    private val dialogProvider: PowerValue,
    internal val eventLogger: EventLogger,
    internal val transferSessionRepository: TransferSessionRepository,
    private val uuidHelper: DateTimeProvider,
    private val osVersionChecker: PermissionSettingsEvent,
    private val jsonParser: Growing,
    private val bytesFormatter: ByteSizeFormatter,
    internal val appIntentLauncher: ContentSlot,
    private val capabilityInteractor: CapabilityInteractor,
    internal val capabilityPermissionProvider: PermissionMapper,
    internal val timeEstimationRepo: AnimationScope,
    private val adRepository: AdRepository
) : BaseAdViewModel<UiState, UiEvent>(interstitialWelveVan = (adRepository as welvevan.AdManager).adEvents()) {

    var transferStarted = false

    internal val pendingItems = ItemList()

    /**
     * The placeholders "--", "00 m" and "00 GB" stay until the storage, estimate and size flows
     * emit.
     */
    private val initialUiState = UiState(
        false,
        false,
        emptyList(),
        "--",
        "00 m",
        "00 GB",
        Color(ThemeColors.grey.toULong()),
        false,
        null,
        null,
        emptyList(),
        ApkMode.APK_MODE_LIST,
        false,
        false,
        emptyList(),
        pendingItems
    )

    private var pendingItemsList: List<Any> = emptyList()
    private var selectedFiles: List<Any> = emptyList()
    private var dashboardAction: DashboardAction = PauseAction.INSTANCE

    internal val localTransferMode = TransferMode.Local(LocalTransferMode.Clone)

    init {
        eventLogger.logScreen("SenderDashboard(CapabilitySelection)")
        // Only capabilities enabled in packetDataHolder are offered, in the capabilities' order.
        val capabilitiesList = Capability.entries.filter { capability ->
            packetDataHolder.enabledCapabilities().contains(capability)
        }

        updateState { copy(capabilities = capabilitiesList) }
    }

    override fun createInitialState(): UiState = initialUiState

    /** The capabilities chosen on the dashboard, in the capabilities' order; the screen shows them. */
    var selectedItems: List<Capability> by mutableStateOf(emptyList())

    fun getCurrentState(): UiState = state.value

    /** A capability tapped on the dashboard is chosen, or no longer chosen; Start needs one. */
    fun toggleCapability(capability: Capability) {
        selectedItems = Capability.entries.filter { (it == capability) != (it in selectedItems) }
        // A chosen capability's amount is counted (the first commit's toggle: updateSelection).
        if (capability in selectedItems) capabilitySelection.launchUpdate(capability, ArrayList(selectedIds()))
        updateState { copy(isSendTransferButtonEnabled = selectedItems.isNotEmpty()) }
    }

    /** The file extensions chosen for FILES (the state's extensions), which the sending screen is given. */
    fun selectedIds(): List<String> = getCurrentState().extensions

    /** Start: the chosen capabilities go to the receiver (StartTransferCoroutine). */
    suspend fun startTransferSuspend() = StartTransferCoroutine(this)

    /** The Start button (DashboardClickAction's TRANSFER_START_CLICK): started off the main thread. */
    fun onTransferStartClick() {
        viewModelScope.launch(dispatcher.io) { startTransferSuspend() }
    }
}
