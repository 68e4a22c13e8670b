/*
 * Replaces the dashboard application list with the selection's list, carrying over each app's
 * selected flag by matching package name.
 */
package app.dashboard.ui

import app.animation.ToggleListReducer
import app.selection.ApplicationList
import app.selection.SelectionState
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

/**
 * Coroutine that merges new application list with existing selection state.
 */
suspend fun MergeSelectionCoroutine(viewModel: SenderDashboardViewModel, selection: SelectionState) {
    val existingApplications = viewModel.getCurrentState().applications
    val selectedByPackage = existingApplications.associateBy { it.packageName }
    // A package missing from the old list starts unselected; selection must be an ApplicationList
    // or the cast throws.
    viewModel.updateState(ToggleListReducer((selection as ApplicationList).applications.map { it.copy(selected = selectedByPackage[it.packageName]?.selected ?: false) }, 17))
}
