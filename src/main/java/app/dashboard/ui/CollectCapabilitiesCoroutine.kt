/*
 * Suspends while the event flow emits, handing every event to a RemoteFileDownloader built with
 * kind 3.
 */
package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

/**
 * Coroutine that collects capability selection events.
 */
suspend fun CollectCapabilitiesCoroutine(viewModel: SenderDashboardViewModel) {
    viewModel.capabilitySelection.eventFlow.collect(RemoteFileDownloader(viewModel, 3))
}
