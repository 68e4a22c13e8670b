package app.dashboard.ui

import app.format.units.Capability
import app.selection.AppsSizeCalculation
import app.transfer.mode.TransferModeMapper
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import app.animation.ToggleListReducer
import concurrency.CoroutineLauncher
import app.transfer6.SendApkTransferMode

/**
 * Coroutine that toggles APPS capability based on current selection state.
 * Handles:
 * - Find APPS capability in list
 * - Early return if APPS not found
 * - Update APPS capability selected state based on applications selection
 * - Launch background coroutine to calculate APPS size
 * - Send APK transfer mode setting
 */
suspend fun ToggleAppsCapabilityCoroutine(viewModel: SenderDashboardViewModel) {
    val capabilities = viewModel.getCurrentState().capabilities
    val appsIndex = capabilities.indexOfFirst { it.capability == Capability.APPS }
    // Without an APPS entry, nothing is updated, launched or sent.
    if (appsIndex == -1) return
    val capabilitiesList = capabilities.toMutableList()
    val applications = viewModel.getCurrentState().applications
    // APPS becomes selected exactly when at least one application is; an empty list deselects it.
    capabilitiesList[appsIndex] = capabilitiesList[appsIndex].copy(isSelected = applications.any { it.selected })
    viewModel.updateState(ToggleListReducer(capabilitiesList, 18))
    val apkTransferMode = viewModel.getCurrentState().apkTransferMode
    // Size calculation runs on the background dispatcher with the applications read before the
    // update; the returned job is not kept.
    CoroutineLauncher.launch(viewModel.capabilitySelection.scope, viewModel.capabilitySelection.dispatchers.background, null, AppsSizeCalculation(viewModel.capabilitySelection, applications, apkTransferMode), 2)
    // The packet rereads apkTransferMode from current state instead of using the local value.
    viewModel.dataSenderRepo.sendTransferRequest(
        SendApkTransferMode(viewModel.getCurrentState().apkTransferMode),
        TransferModeMapper.toTransferStrategy(viewModel.localTransferMode)
    )
}
