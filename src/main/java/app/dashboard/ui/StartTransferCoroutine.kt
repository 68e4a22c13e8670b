package app.dashboard.ui

import app.core.contract.NavLambda
import app.format.units.ApkMode
import app.format.units.Capability
import app.transfer.mode.toTransferStrategy
import app.share.TransferModeStorage
import app.types.ListTypeToken
import capability.CapabilityInteractor
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import app.transfer6.SendStartTransferPacketToReceiver
import app.navigation.UiEvent
import app.ui.lazy.DispatchLambda

/**
 * Coroutine that starts the transfer process asynchronously.
 * - Update the state if progress is not showing yet
 * - Log analytics event with selected capabilities
 * - Save APK transfer mode setting
 * - Save selected application package names
 * - Build capability information list with sizes or item counts
 * - Send the start transfer packet
 * - Update the state and send an event with the capability information list
 */
suspend fun StartTransferCoroutine(viewModel: SenderDashboardViewModel) {
    // Progress is entered only if not already showing, so a repeated start does not reapply that
    // reducer.
    if (!viewModel.getCurrentState().showProgress) {
        viewModel.updateState { NavLambda.SHOW_PROGRESS.updateScanState(this) }
    }
    // The event logs capability keys, not the Capability values themselves.
    val capabilityNames = viewModel.selectedItems.map { it.key }
    viewModel.eventLogger.logEvent("start_data_transfer", mapOf("capabilities_to_transfer" to capabilityNames))
    viewModel.transferSessionRepository.transferMode = viewModel.getCurrentState().apkTransferMode
    // Only selected applications are saved; with none selected an empty list is stored.
    val packageNames = viewModel.getCurrentState().applications
        .mapNotNull { if (it.second) it.first.packageName else null }
    (viewModel.transferSessionRepository as TransferModeStorage).storage.saveWithToken("APPLICATIONS_KEY", packageNames, ListTypeToken(String::class.java))
    // The same sizesByKey value goes into either the size slot or the count slot, depending on the
    // branch; a missing key becomes 0.
    val capabilityInfoList = viewModel.selectedItems.map { capability ->
        if (capability == Capability.APPS) {
            // For APPS, apkMode rather than isSizeBased decides whether the value counts as a size
            // or an item count.
            when (viewModel.capabilitySelection.apkMode) {
                ApkMode.APK_MODE_SIZE -> {
                    val size = viewModel.capabilitySelection.sizesByKey[capability.key] ?: 0L
                    CapabilityInfo(capability, 0, size)
                }
                ApkMode.APK_MODE_LIST -> {
                    val itemCount = viewModel.capabilitySelection.sizesByKey[capability.key] ?: 0L
                    CapabilityInfo(capability, itemCount, 0)
                }
            }
        } else if (CapabilityInteractor.isSizeBased(capability)) {
            val size = viewModel.capabilitySelection.sizesByKey[capability.key] ?: 0L
            CapabilityInfo(capability, 0, size)
        } else {
            val itemCount = viewModel.capabilitySelection.sizesByKey[capability.key] ?: 0L
            CapabilityInfo(capability, itemCount, 0)
        }
    }
    // The packet is sent before the state moves to transferStarted, and it uses the list built
    // above.
    viewModel.dataSenderRepo.sendTransferRequest(
        SendStartTransferPacketToReceiver(capabilityInfoList),
        viewModel.localTransferMode.toTransferStrategy()
    )
    viewModel.updateState { NavLambda.HIDE_PROGRESS.updateScanState(this) }
    viewModel.sendEvent(DispatchLambda(19, viewModel, capabilityInfoList) as () -> UiEvent)
}
