package app.dashboard.ui

import app.format.units.Capability
import app.selection.AppsSizeCalculation
import app.transfer.mode.toTransferStrategy
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import concurrency.CoroutineLauncher
import app.transfer6.SendAPKTransferMode as SendApkTransferMode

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
    capabilitiesList[appsIndex] = capabilitiesList[appsIndex].copy(isSelected = applications.any { it.second })
    viewModel.setCapabilities(capabilitiesList)
    val apkTransferMode = viewModel.getCurrentState().apkTransferMode
    // Size calculation runs on the background dispatcher with the applications read before the
    // update; the returned job is not kept.
    CoroutineLauncher.launch(viewModel.capabilitySelection.scope, null, null, { AppsSizeCalculation(viewModel.capabilitySelection, applications.map { it.first.copy(selected = it.second) }, apkTransferMode) }, 2)
    // The packet rereads apkTransferMode from current state instead of using the local value.
    viewModel.dataSenderRepo.sendTransferRequest(
        SendApkTransferMode(viewModel.getCurrentState().apkTransferMode),
        viewModel.localTransferMode.toTransferStrategy()
    )
}
