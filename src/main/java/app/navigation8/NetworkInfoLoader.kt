/*
 * Reads network statistics on the IO dispatcher, then refreshes the first four displayed items
 * with signal, IP address, link speed and gateway.
 */
package app.navigation8

import appdispatchers.DefaultDispatchers
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import app.netmonitor.AppComponents
import stats.NetworkStatsReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import network.NetworkInformationData
import stats.NetworkStats

class NetworkInfoLoader(private val viewModel: NetworkInformationVM) {

    suspend fun load() {
        val componentProvider = viewModel.networkInformation as AppComponents
        val networkTests = withContext(
            (componentProvider.dispatcher as DefaultDispatchers).io,
            { NetworkStatsReader(componentProvider).read() }
        )
        // Items are read from the current UI state's list and written into viewModel.items. Both
        // must hold at least four entries, or indexing throws.
        val items = (viewModel.uiState.value as NetworkInformationState).networkInformationData
        @Suppress("UNCHECKED_CAST") val updatedList = viewModel.items as MutableList<NetworkInformationData>

        // Missing values are shown as "--"
        updatedList[0] = items[0].withValue(networkTests.signal ?: "--")
        // Positions are fixed: 0 signal, 1 IP, 2 link speed, 3 gateway. For example, a null
        // ipAddress leaves index 1 showing "--".
        updatedList[1] = items[1].withValue(networkTests.ipAddress ?: "--")
        updatedList[2] = items[2].withValue(networkTests.linkSpeed ?: "--")
        updatedList[3] = items[3].withValue(networkTests.gateway ?: "--")
    }
}
