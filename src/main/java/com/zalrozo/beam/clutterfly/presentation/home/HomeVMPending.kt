package com.zalrozo.beam.clutterfly.presentation.home

import androidx.lifecycle.viewModelScope
import app.home2.HomeActionHandler
import homescreen.HomeUiEvents
import kotlinx.coroutines.launch

// HomeVM's member moved unchanged: it names what stands nowhere yet, a HomeActionHandler class
// (app/home2/HomeActionHandler.kt holds a function of another generation, handleHomeEvent, over
// HomeVM members and home actions that stand nowhere: not yet in the build). HomeUiEvents is the
// home's DeviceSyncSession. Not in the build (not-in-build.txt).
// (Members of HomeVM; they go back into its class body.)
private class HomeVMPending {
    fun handleEvent(homeUiEvents: HomeUiEvents) {
        viewModelScope.launch {
            // Each event gets its own coroutine and a fresh handler. Handlers that suspend can
            // interleave, and none share per-event state.
            HomeActionHandler(this@HomeVM).invoke(homeUiEvents)
        }
    }

}
