package app.searching

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import app.network.ConnectionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StatePollingLoop(
    private val vm: SearchingForDevicesVM,
) {
    // Checks the connection state every 5 seconds until it differs from the last one seen.
    suspend fun run() {
        delay(5000L)
        while (true) {
            val state = vm.currentJob
            when (state) {
                // UNKNOWN ends polling and shows the not-connected dialog.
                ConnectionState.UNKNOWN -> {
                    vm.launchAction { SearchingForDevicesAction(vm, 1)() as app.navigation.UiEvent }
                    return
                }

                vm.pendingJob -> {
                    delay(5000L)
                }

                else -> {
                    // Recording the state before restarting the collector means the new loop waits
                    // until the state changes again.
                    vm.pendingJob = state
                    vm.viewModelScope.launch {
                        ConnectionStateCollector(vm).run()
                    }
                    return
                }
            }
        }
    }
}
