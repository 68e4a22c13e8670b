package com.zalrozo.beam.clone.presentation.sender_dashboard

import dashboard.DashboardCommand
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// A member of SenderDashboardViewModel, moved unchanged: DashboardCommand and the dialog
// provider's show (dashboard.PowerValue) stand nowhere, and nothing calls it. The others are back
// in the view model. Not in the build (not-in-build.txt); it goes back once it compiles.
internal class SenderDashboardViewModelPending {
    fun onDashboardCommand(command: DashboardCommand) {
        viewModelScope.launch {
            dialogProvider.show(command)
        }
    }
}
