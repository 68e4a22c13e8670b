package app.dashboard.ui

import app.sender.actions.SenderActionFactory
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

/**
 * Coroutine that sends the show dashboard event.
 */
suspend fun ShowDashboardCoroutine(viewModel: SenderDashboardViewModel) {
    // This only emits an event; no state is updated here.
    viewModel.sendEvent(SenderActionFactory.showSenderDashboard)
}
