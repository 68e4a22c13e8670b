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
import app.dashboard.ui.RequestFilesAccess
import app.dashboard.ui.ToggleAppsCapabilityCoroutine
import app.dashboard.ui.UiStateUpdater
import app.dashboard.ui.UpdateUiStateLambda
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
import app.selection.ApplicationList
import app.selection.AppsSizeCalculation
import app.selection.FilesSizeCalculation
import app.selection.UsageStateEmitter
import app.sender.actions.SenderActionFactory
import app.dashboard.ui.CancelAction
import app.dashboard.ui.CapabilitySelectedAction
import ad.AdModule
import adstate.LoadState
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
     * chosen leaves the selection's totals (deselect). Turning FILES or APPS on chooses all their
     * file types or apps, turning it off none, so that turning it on again starts from all chosen.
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
        when (capability) {
            Capability.FILES -> updateState { copy(extensions = if (item.isSelected) emptyList() else pendingItems.toList()) }
            Capability.APPS -> updateState { copy(applications = applications.map { it.first to !item.isSelected }) }
            else -> Unit
        }
        if (item.isSelected) capabilitySelection.deselect(capability)
        else capabilitySelection.updateSelection(capability, selectedIds())
    }

    /**
     * FILES' and APPS' own choice (the dashboard action CapabilityAction): once the permission is
     * granted, FILES opens the file types' selection (SenderActionFactory 17) and APPS the
     * applications' (16); with no applications listed yet, APPS is toggled, which lists them.
     */
    fun openSelection(capability: Capability) {
        val type = capabilityPermissionProvider.toPermissionType(capability, true)
        if (!permissionManager.hasPermission(type)) {
            sendEvent { app.ui.lazy.DispatchLambda(20, type, this)() as UiEvent }
        } else if (capability == Capability.FILES) {
            sendEvent { SenderActionFactory.ACTION_17() as UiEvent }
        } else if (getCurrentState().applications.isNotEmpty()) {
            sendEvent { SenderActionFactory.ACTION_16() as UiEvent }
        } else {
            toggleCapability(capability)
        }
    }

    /** A file type typed on the file types' selection: listed (lower case) and chosen. */
    fun addExtension(extension: String) {
        val type = extension.trim().trimStart('.').lowercase()
        if (type.isEmpty()) return
        if (type !in pendingItems) pendingItems.add(type)
        updateState { copy(extensions = if (type in extensions) extensions else extensions + type) }
    }

    /** A file type tapped on the file types' selection: chosen or no longer chosen. */
    fun toggleExtension(extension: String) =
        updateState { copy(extensions = if (extension in extensions) extensions - extension else extensions + extension) }

    /** An application tapped on the applications' selection: chosen or no longer chosen. */
    fun toggleApplication(packageName: String) = updateState {
        val apps = applications.map { if (it.first.packageName == packageName) it.first to !it.second else it }
        copy(applications = apps, allApplicationsSelected = apps.all { it.second })
    }

    /**
     * Ok on the file types' selection (RequestFilesAccess): FILES is chosen when a file type is,
     * and the chosen types' files are counted; else FILES leaves the selection.
     */
    fun onExtensionsSelected() {
        viewModelScope.launch { RequestFilesAccess(this@SenderDashboardViewModel)(this) }
    }

    /**
     * Ok on the applications' selection (ToggleAppsCapabilityCoroutine): APPS is chosen when an
     * application is, and the chosen applications are counted again (AppsSizeCalculation); the
     * receiver is sent the applications' transfer mode.
     */
    fun onApplicationsSelected() {
        viewModelScope.launch { ToggleAppsCapabilityCoroutine(this@SenderDashboardViewModel) }
    }

    private fun setChosen(capability: Capability, chosen: Boolean) =
        setCapabilities(getCurrentState().capabilities.map { if (it.capability == capability) it.copy(isSelected = chosen) else it })

    /** The dashboard's rows as [rows] gives them (EmitState); Start needs a chosen one. */
    internal fun setCapabilities(rows: List<transfer2.Capability>) {
        selectedItems = rows.filter { it.isSelected }.map { it.capability }
        updateState { copy(capabilities = rows, isSendTransferButtonEnabled = selectedItems.isNotEmpty()) }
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
                // Sending needs room on the receiver and a chosen type (UiStateUpdater).
                updateState(UiStateUpdater(selection, items, storageText, color.value.toLong(), icon))
            }
            is SelectionSummary -> {
                val (color, storageText, icon) = storageInfo(selection.targetAvailableSpaceState)
                updateState(UpdateUiStateLambda(selection, storageText, color.value.toLong(), icon))
            }
            // The applications listed (the capability selection's reload): those listed before keep
            // their choice, new ones come as listed (all chosen, as APPS was turned on).
            is ApplicationList -> updateState {
                val chosen = applications.associate { it.first.packageName to it.second }
                val apps = selection.list.map { it to (chosen[it.packageName] ?: it.selected) }
                copy(applications = apps, allApplicationsSelected = apps.all { it.second })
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

    /** The flag is set before the transfer starts, so it stays true even if starting fails. */
    private suspend fun startTransfer() {
        transferStarted = true
        startTransferSuspend()
    }

    /** The Start button (DashboardClickAction's TRANSFER_START_CLICK): started off the main thread. */
    fun onTransferStartClick() {
        viewModelScope.launch(dispatcher.io) { startTransfer() }
    }

    /**
     * The loading flag is cleared before the ad state is reset.
     */
    override fun onAdFailed() {
        updateState { copy(showProgress = false) }
        resetAdState()
    }

    override fun onAdLoading() {
        updateState { copy(showProgress = true) }
    }

    fun runAfterAd(adTypeParam: AdType, block: () -> Unit) {
        val ads = adRepository as ads.AdRepository
        // The interstitial request is recorded even when no ad ends up being shown.
        if (adTypeParam == AdType.INTERSTITIAL) {
            ads.countInterstitialEvent(AdModule.CLONE)
        }
        // The block is stored before deciding whether an ad is shown. For ad types other than
        // REWARDED and INTERSTITIAL nothing loads, and the block stays stored.
        pendingAction = block
        if (ads.isAdReady(AdModule.CLONE, adTypeParam)) {
            when (adTypeParam) {
                AdType.REWARDED, AdType.INTERSTITIAL -> emitAdState(LoadState.LOAD)
                else -> Unit
            }
        } else {
            resetAdState()
        }
    }

    fun onFilesSelected(senderDashboardEvents: DashboardAction) {
        // Every action is recorded, including ones this method ignores.
        dashboardAction = senderDashboardEvents
        viewModelScope.launch {
            when (senderDashboardEvents) {
                is CapabilitySelectedAction -> toggleCapability(senderDashboardEvents.capability)
                is CancelAction -> startTransfer()
                else -> Unit
            }
        }
    }
}
