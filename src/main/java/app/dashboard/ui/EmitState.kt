package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import app.view.ItemList
import app.taskqueue.StateReducer

/**
 * Applies the given capability list to the state through StateReducer mode 25.
 */
class EmitState(private val viewModel: SenderDashboardViewModel, private val items: ItemList) {
    suspend operator fun invoke(scope: Any?) {
        val reducer = StateReducer(items, 25)
        viewModel.updateState(reducer)
    }
}
