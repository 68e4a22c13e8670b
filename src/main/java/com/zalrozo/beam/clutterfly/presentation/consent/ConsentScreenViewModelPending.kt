package com.zalrozo.beam.clutterfly.presentation.consent

import androidx.lifecycle.viewModelScope
import app.consent.state.ConsentActionHandler
import consentstate.PermissionSettingsEvent
import kotlinx.coroutines.launch

// ConsentScreenViewModel's event handling, moved unchanged: ConsentActionHandler (listed) reads
// members of the view model that stand nowhere (navigateTo, continueFlow, handleIdle, setLoadState)
// and routes through PermissionRouteFactory, whose destinations are not in the build yet.
// Not in the build (not-in-build.txt).
// (Members of ConsentScreenViewModel; they go back into its class body.)
private class ConsentScreenViewModelPending {
    /**
     * The handler is built on the first event rather than during construction, so it receives this
     * view model only once it is fully initialised.
     */
    private val lazyState = lazy { ConsentActionHandler(this) }

    fun sendEvent(consentScreenEvent: PermissionSettingsEvent) {
        viewModelScope.launch {
            (lazyState.value).invoke(consentScreenEvent)
        }
    }

}
