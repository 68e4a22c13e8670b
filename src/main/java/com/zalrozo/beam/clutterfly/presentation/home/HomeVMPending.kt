package com.zalrozo.beam.clutterfly.presentation.home

import androidx.lifecycle.viewModelScope
import app.home2.HomeActionHandler
import app.navigation6.HomeDestination
import homescreen.HomeSelectionState
import homescreen.HomeUiEvents
import kotlinx.coroutines.launch

// HomeVM's members moved unchanged: they name what stands nowhere yet (HomeSelectionState and
// HomeUiEvents, the destination's `selection` argument, which HomeVM, the activity's view model,
// has no navigation arguments for (the home screen sets its `preferences`), a HomeActionHandler
// class; app/home2/HomeActionHandler.kt holds a function of another generation). onAdReset is
// back as onAdSubscribed. Not in the build (not-in-build.txt).
// (Members of HomeVM; they go back into its class body.)
private class HomeVMPending {
    /**
     * The starting selection comes from the destination's navigation arguments. It is mutable so
     * later actions can replace it.
     */
    var homeItemsSelection: HomeSelectionState = HomeDestination.argsFrom(savedStateHandle).selection

    fun handleEvent(homeUiEvents: HomeUiEvents) {
        viewModelScope.launch {
            // Each event gets its own coroutine and a fresh handler. Handlers that suspend can
            // interleave, and none share per-event state.
            HomeActionHandler(this@HomeVM).invoke(homeUiEvents)
        }
    }

}
