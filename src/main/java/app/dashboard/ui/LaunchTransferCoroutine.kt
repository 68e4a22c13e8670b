package app.dashboard.ui

import app.selection.SpaceRefreshCalculation
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import concurrency.CoroutineLauncher

/**
 * Coroutine that launches the space refresh calculation and keeps its job.
 */
suspend fun LaunchTransferCoroutine(viewModel: SenderDashboardViewModel) {
    // Assigning pendingJob overwrites any job reference stored there before.
    viewModel.capabilitySelection.pendingJob = CoroutineLauncher.launch(viewModel.capabilitySelection.scope, null, null, { SpaceRefreshCalculation(viewModel.capabilitySelection) }, 3)
}
