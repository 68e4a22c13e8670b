/*
 * Reacts to connectivity changes: WIFI starts a reload of the network details, and every other
 * state is ignored.
 */
package app.navigation8

import androidx.lifecycle.viewModelScope
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import app.network.ConnectionState as ConnectivityState
import kotlinx.coroutines.launch

class NetworkStatusCollector(private val viewModel: NetworkInformationVM) {

    suspend operator fun invoke(status: ConnectivityState) {
        when (status) {
            // The load runs in viewModelScope, so this call returns at once and the reload can
            // outlive the collecting coroutine.
            ConnectivityState.WIFI -> {
                // Reload the network details once the network is available
                viewModel.viewModelScope.launch { NetworkInfoLoader(viewModel).load() }
            }
            else -> {}
        }
    }
}
