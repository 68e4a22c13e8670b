/*
 * Fetches server information on the repository's IO dispatcher, then publishes the server's name
 * to the view model as a StringStateUpdate with code 12.
 */
package app.ads2

import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import model.ServerInfo
import repository.NetworkInformationRepositoryImpl
import app.netmonitor.ServerInfoFetcher
import updaters.StringStateUpdate

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
suspend fun SpeedTestVM.startSpeedTestCoroutine(scope: CoroutineScope) {
    // These casts require the concrete repository and dispatcher types; any other type throws
    // ClassCastException.
    val repository = networkInformation as NetworkInformationRepositoryImpl
    val serverInfo = withContext(
        (repository.dispatchers as AppDispatchers).io,
        ServerInfoFetcher(repository, null) as suspend CoroutineScope.() -> ServerInfo
    )
    this.updateState(StringStateUpdate(serverInfo.name, 12))
}
