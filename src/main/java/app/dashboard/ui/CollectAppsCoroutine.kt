package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

/**
 * Coroutine that collects the data sender's state flow.
 */
suspend fun CollectAppsCoroutine(viewModel: SenderDashboardViewModel) {
    // Suspends while the state flow emits; each value goes to the collector built with 2.
    viewModel.dataSenderRepo.getStateFlow().collect(RemoteFileDownloader(viewModel, 2))
}
