package com.zalrozo.network.information.ui.ui.networkinformation

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import netinfostate.NetworkInfoEvent

// NetworkInformationVM's event dispatch, moved unchanged: netinfostate.NetworkInfoEvent stands
// nowhere (the screen's events are app.navigation8's ActionMarker kinds, which
// NetworkInfoEventHandler handles). Not in the build (not-in-build.txt).
class NetworkInformationVMPending {
    internal fun dispatchEvent(event: NetworkInfoEvent) {
        // Each event runs in its own coroutine, which is cancelled when the view model is cleared.
        viewModelScope.launch { event.invoke(vm = this@NetworkInformationVM) }
    }
}
