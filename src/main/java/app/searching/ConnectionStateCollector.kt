/*
 * Stops device discovery, then starts a new state-polling loop on the view model's scope and
 * dispatcher.
 */
package app.searching

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.launch

internal class ConnectionStateCollector(
    private val vm: SearchingForDevicesVM,
) {
    suspend fun run() {
        vm.discoveryRepo.stopDiscovery()

        // launch returns at once, so run does not wait for the loop.
        vm.viewModelScope.launch(vm.dispatcher.coroutineDispatcher) {
            StatePollingLoop(vm).run()
        }
    }
}
