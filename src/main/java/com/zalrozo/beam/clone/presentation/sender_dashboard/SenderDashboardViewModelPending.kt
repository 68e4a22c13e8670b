package com.zalrozo.beam.clone.presentation.sender_dashboard

import welvevan.AdEvent
import dashboard.DashboardCommand
import dashboard.StartTransferAction
import dashboard.ToggleCapabilityAction
import formatting.formatSize
import items.ContactItem
import items.FileCategoryItem
import app.transfer.mode.TransferModeMapper
import selection.EnoughSpace
import selection.NotEnoughSpace
import selection.StorageStatus
import sender.TransferStage
import app.compose.AdPlacement
import ad.AdType
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.brabedor.datatransferapp.filesharing.R
import app.dashboard.ui.DashboardAction
import kotlinx.coroutines.launch
import app.format.units.Capability
import app.selection.SelectionState
import app.theme3.ThemeColors
import app.format.bytes.SizeUnit

// Members of SenderDashboardViewModel, moved unchanged so that the view model that the clone's
// capability selection screens are given compiles: they are written against another generation of
// its state and collaborators (state fields capabilities/estimatedTime/storageText/fileCategories/
// isAdLoading that transfer2.UiState does not have, updateState with an `it` lambda, the capability
// selection's selectionState/totalBytes/beginTransfer, the sender repository's startSession, the
// ad repository's shouldShowAd, and DashboardCommand, ContactItem, FileCategoryItem, StorageStatus,
// TransferStage, TransferModeMapper, which stand nowhere). No screen calls them. toggleCapability
// is back in part (the rows' choice, updateSelection, deselect, and the permission check, whose
// request, UiEvent.RequestPermission, standing nowhere, is DispatchLambda kind 20's); the files'
// categories and apps wait here. Not in the build
// (not-in-build.txt); each goes back once it compiles.
internal class SenderDashboardViewModelPending {
    /**
     * The loading flag is cleared before the ad state is reset.
     */
    override fun onAdFailed() {
        updateState { it.copy(isAdLoading = false) }
        resetAdState()
    }

    override fun onAdLoading() {
        updateState { it.copy(isAdLoading = true) }
    }

    init {
        // (Its first statements, the offered capabilities, are back in the view model, over the
        // capabilities' order: ContactItem stands nowhere; so is the capability selection's
        // collector, applySelectionState and storageInfo, over the build's selection states.)
        viewModelScope.launch(dispatcher.io) {
            timeEstimationRepo.estimatedTime.collect { time ->
                updateState { it.copy(estimatedTime = time) }
            }
        }
        viewModelScope.launch(dispatcher.io) {
            capabilitySelection.totalBytes.collect { bytes ->
                updateState { it.copy(totalSize = bytesFormatter.formatSize(bytes, SizeUnit.BYTES)) }
            }
        }
        viewModelScope.launch(dispatcher.io) {
            capabilityInteractor.apps.collect { apps ->
                updateState { it.copy(apps = apps) }
            }
        }
        // Unlike the collectors above, this one runs on viewModelScope's default main dispatcher.
        viewModelScope.launch {
            transferSessionRepository.isConnected.collect { connected ->
                updateState { it.copy(isConnected = connected) }
            }
        }
    }

    private suspend fun startTransfer() {
        transferStarted = true
        // The flag is set before the session starts, so it stays true even if starting fails.
        dataSenderRepo.startSession(TransferStage.START, TransferModeMapper.map(localTransferMode))
        // Only selected capabilities are sent, in list order.
        val capabilities = currentState().capabilities.mapNotNull { item ->
            if (item.isSelected) item.capability else null
        }
        capabilitySelection.beginTransfer(selectedCategoryIds(), capabilities)
    }

    /**
     * Ids of selected categories in list order. The list is empty when none is selected.
     */
    fun selectedCategoryIds(): ArrayList<String> =
        currentState().fileCategories.mapNotNullTo(ArrayList()) { category ->
            if (category.isSelected) category.id else null
        }

    fun runAfterAd(adTypeParam: AdType, block: () -> Unit) {
        // The interstitial request is recorded even when no ad ends up being shown.
        if (adTypeParam == AdType.INTERSTITIAL) {
            adRepository.onInterstitialRequested(AdPlacement.CLONE)
        }
        // The block is stored before deciding whether an ad is shown. For ad types other than
        // REWARDED and INTERSTITIAL nothing loads, and the block stays stored.
        action = block
        if (adRepository.shouldShowAd(AdPlacement.CLONE, adTypeParam)) {
            when (adTypeParam) {
                AdType.REWARDED -> handleRewardedAd(AdEvent.LOAD)
                AdType.INTERSTITIAL -> handleInterstitialAd(AdEvent.LOAD)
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
                is ToggleCapabilityAction -> toggleCapability(senderDashboardEvents.capability)
                is StartTransferAction -> startTransfer()
                else -> Unit
            }
        }
    }

    fun onDashboardCommand(command: DashboardCommand) {
        viewModelScope.launch {
            dialogProvider.show(command)
        }
    }

    suspend fun toggleCapability(capability: Capability) {
        val index = currentState().capabilities.indexOfFirst { it.capability == capability }
        // Capabilities not in the state list (filtered out in init) are ignored.
        if (index == -1) return

        val updatedList = currentState().capabilities.toMutableList()
        val item = updatedList[index]

        if (item.isSelected) {
            // ❌ turning OFF — no permission required
            updatedList[index] = item.copy(isSelected = false)
            updateState { it.copy(capabilities = updatedList) }
            // Turning off FILES or APPS also clears every category or app selection, so turning it
            // on again starts from all selected.
            capabilitySelection.deselect(capability)
            when (capability) {
                Capability.FILES -> {
                    val categories = currentState().fileCategories.map { it.copy(isSelected = false) }
                    updateState { it.copy(fileCategories = categories) }
                }
                Capability.APPS -> {
                    val apps = currentState().apps.map { it.copy(isSelected = false) }
                    updateState { it.copy(apps = apps) }
                }
                else -> Unit
            }
        } else {
            // ✅ turning ON — check permission first
            val type = capabilityPermissionProvider.toPermissionType(
                item.capability,
                true
            )

            // Without permission the UI is only asked to request it. Nothing here retries the
            // toggle once permission is granted.
            if (permissionManager.hasPermission(type)) {
                updatedList[index] = item.copy(isSelected = true)
                when (capability) {
                    Capability.FILES -> {
                        val categoryIds = currentState().fileCategories.map { it.id }
                        capabilitySelection.selectFileCategories(categoryIds)
                        val categories = currentState().fileCategories.map { it.copy(isSelected = true) }
                        updateState { it.copy(capabilities = updatedList, fileCategories = categories) }
                        // Must follow the state update above: selectedCategoryIds() reads the
                        // categories just marked selected, so calling it earlier would pass the
                        // old selection.
                        capabilitySelection.updateSelection(capability, selectedCategoryIds())
                    }
                    Capability.APPS -> {
                        val apps = currentState().apps.map { it.copy(isSelected = true) }
                        updateState { it.copy(capabilities = updatedList, apps = apps) }
                        // The current category ids are passed even for non-file capabilities.
                        capabilitySelection.updateSelection(capability, selectedCategoryIds())
                    }
                    else -> {
                        updateState { it.copy(capabilities = updatedList) }
                        capabilitySelection.updateSelection(capability, selectedCategoryIds())
                    }
                }
            } else {
                sendEffect { UiEvent.RequestPermission(type) }
            }
        }
        // Runs on every path past the index check. When permission is missing, updatedList is
        // still the snapshot read at the start, so the item stays unselected and the stored list
        // is reset to that snapshot.
        updateState { it.copy(capabilities = updatedList) }
    }
}
