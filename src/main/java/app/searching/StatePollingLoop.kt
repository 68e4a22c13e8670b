package app.searching

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import connection.ConnectionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StatePollingLoop(
    private val vm: SearchingForDevicesVM,
) {
    // Checks the connection state every 5 seconds until it differs from the last one seen.
    suspend fun run() {
        delay(5000L)
        while (true) {
            val state = vm.connectionState
            when (state) {
                // UNKNOWN ends polling and hands control to the view model's
                // MonitorConnectionState action.
                ConnectionState.UNKNOWN -> {
                    vm.launchAction {
                        onEvent(SearchingForDevicesVM.Action.MonitorConnectionState)
                    }
                    return
                }

                vm.lastConnectionState -> {
                    delay(5000L)
                }

                else -> {
                    // Recording the state before restarting the collector means the new loop waits
                    // until the state changes again.
                    vm.lastConnectionState = state
                    vm.viewModelScope.launch {
                        ConnectionStateCollector(vm).run()
                    }
                    return
                }
            }
        }
    }
}
