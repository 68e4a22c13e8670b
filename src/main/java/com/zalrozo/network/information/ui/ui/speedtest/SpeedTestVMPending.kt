// A member of SpeedTestVM (SpeedTestVM.kt) that does not compile yet: it observes the network state
// through the network components' observeNetworkState, which stands nowhere (its body does nothing
// with the states). The view model's init called it; it goes back there once it compiles. Until then
// this file stays in not-in-build.txt.
package com.zalrozo.network.information.ui.ui.speedtest

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SpeedTestVM {
    fun observeNetworkInformation(){
        networkInformation.observeNetworkState().onEach {

        }.launchIn(viewModelScope)
    }
}
