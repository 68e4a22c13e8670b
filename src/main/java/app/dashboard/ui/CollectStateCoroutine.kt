package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

/**
 * Coroutine that collects the free space flow.
 */
suspend fun CollectStateCoroutine(viewModel: SenderDashboardViewModel) {
    // Suspends while freeSpaceFlow emits; each value goes to the collector built with 1.
    viewModel.packetDataHolder.freeSpaceFlow.collect(RemoteFileDownloader(viewModel, 1))
}
