package app.dashboard.ui

import app.transfer6.DeviceInfoStorage
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

/**
 * Coroutine that collects the free space flow.
 */
suspend fun CollectStateCoroutine(viewModel: SenderDashboardViewModel) {
    // Suspends while freeSpaceFlow emits; each value, the receiver's free space, is the capability
    // selection's target space (the dashboard collector's kind 1).
    (viewModel.packetDataHolder as DeviceInfoStorage).freeSpaceFlow.collect { viewModel.capabilitySelection.targetSpace = it }
}
