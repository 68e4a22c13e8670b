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
import app.dashboard.ui.CollectStateCoroutine
import app.format.units.ApkMode
import app.format.units.Capability
import permission.PermissionGate
import app.selection.CapabilityViewModel
import app.selection.SelectionState
import app.selection.ChunkCollector
import app.selection.Completed
import app.selection.Growing as EnoughSpace
import app.selection.SelectionSummary
import app.selection.Shrinking
import formatters.SizeFormatting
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

        updateState { copy(capabilities = capabilitiesList.map { transfer2.Capability(it) }) }
        viewModelScope.launch(dispatcher.io) {
            capabilitySelection.eventFlow.collect { applySelectionState(it) }
        }
        viewModelScope.launch(dispatcher.io) { CollectStateCoroutine(this@SenderDashboardViewModel) }
    }

    override fun createInitialState(): UiState = initialUiState

    /** The capabilities chosen on the dashboard, in the capabilities' order; the screen shows them. */
    var selectedItems: List<Capability> by mutableStateOf(emptyList())

    fun getCurrentState(): UiState = state.value

    /**
     * A capability tapped on the dashboard is chosen (once its permission is granted, else the
     * permission is asked for), or no longer chosen; Start needs one. A chosen
     * capability's amount is counted (the capability selection's updateSelection), one no longer
     * chosen leaves the selection's totals (deselect).
     */
    fun toggleCapability(capability: Capability) {
        val index = getCurrentState().capabilities.indexOfFirst { it.capability == capability }
        // Capabilities not in the state list (filtered out in init) are ignored.
        if (index == -1) return
        val updatedList = getCurrentState().capabilities.toMutableList()
        val item = updatedList[index]
        if (!item.isSelected) {
            // Turning on checks the capability's permission first.
            val type = capabilityPermissionProvider.toPermissionType(item.capability, true)
            // Without permission the UI is only asked to request it (DispatchLambda kind 20, the
            // capability selection's permission screen). Nothing here retries the toggle once
            // permission is granted.
            if (!permissionManager.hasPermission(type)) {
                sendEvent { app.ui.lazy.DispatchLambda(20, type, this)() as UiEvent }
                return
            }
        }
        updatedList[index] = item.copy(isSelected = !item.isSelected)
        selectedItems = updatedList.filter { it.isSelected }.map { it.capability }
        updateState { copy(capabilities = updatedList, isSendTransferButtonEnabled = selectedItems.isNotEmpty()) }
        if (item.isSelected) capabilitySelection.deselect(capability)
        else capabilitySelection.updateSelection(capability, selectedIds())
    }

    /**
     * The capability selection's results: each row's count or size, the selection's total and
     * time estimate, and the target's free space.
     */
    private fun applySelectionState(selection: SelectionState) {
        when (selection) {
            is Completed -> {
                val data = selection.capabilitySelectionData
                val items = getCurrentState().capabilities.map { item ->
                    val size = data.sizeOrCountMap[item.capability.key] as String? ?: ""
                    item.copy(size = size)
                }
                val (color, storageText, icon) = storageInfo(data.targetAvailableSpaceState)
                updateState {
                    copy(
                        capabilities = items,
                        // Sending needs room on the receiver and a chosen type.
                        isSendTransferButtonEnabled = data.targetAvailableSpaceState !is Shrinking && items.any { it.isSelected },
                        totalEstimationTime = data.totalEstimatedTime,
                        totalCapabilitySize = data.totalCapabilitySize,
                        spaceAvailableText = storageText,
                        totalSelectedSizeColor = color,
                        spaceAvailableTextTrailingIcon = icon,
                    )
                }
            }
            is SelectionSummary -> updateState {
                val (color, storageText, icon) = storageInfo(selection.targetAvailableSpaceState)
                copy(
                    isSendTransferButtonEnabled = selection.targetAvailableSpaceState !is Shrinking && capabilities.any { it.isSelected },
                    totalEstimationTime = selection.estimatedTime,
                    totalCapabilitySize = selection.selectionSize,
                    spaceAvailableText = storageText,
                    totalSelectedSizeColor = color,
                    spaceAvailableTextTrailingIcon = icon,
                )
            }
            else -> Unit
        }
    }

    /**
     * Returns colour, formatted size and optional icon. Only Shrinking (not enough space) adds the
     * warning icon. Any other status shows "--", as in the initial state.
     */
    fun storageInfo(status: ChunkCollector): Triple<Color, String, Int?> {
        return if (status is Shrinking) {
            Triple(Color(ThemeColors.sage.toULong()), SizeFormatting.formatFileSize(bytesFormatter, status.bytes), R.drawable.ic_warning_red)
        } else if (status is EnoughSpace) {
            Triple(Color(ThemeColors.grey.toULong()), SizeFormatting.formatFileSize(bytesFormatter, status.bytes), null)
        } else {
            Triple(Color(ThemeColors.grey.toULong()), "--", null)
        }
    }

    /** The file extensions chosen for FILES (the state's extensions), which the sending screen is given. */
    fun selectedIds(): ArrayList<String> = ArrayList(getCurrentState().extensions)

    /** Start: the chosen capabilities go to the receiver (StartTransferCoroutine). */
    suspend fun startTransferSuspend() = StartTransferCoroutine(this)

    /** The Start button (DashboardClickAction's TRANSFER_START_CLICK): started off the main thread. */
    fun onTransferStartClick() {
        viewModelScope.launch(dispatcher.io) { startTransferSuspend() }
    }
}
