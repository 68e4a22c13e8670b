package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import transfer2.Capability

/**
 * Applies the given capability list to the state (the view model's setCapabilities).
 */
class EmitState(private val viewModel: SenderDashboardViewModel, private val items: List<Capability>) {
    suspend operator fun invoke(scope: Any?) {
        viewModel.setCapabilities(items)
    }
}
