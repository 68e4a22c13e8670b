package callbacks

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.core2.ActionMarker
import app.core2.NetworkCapabilitiesChanged
import app.core2.NetworkOnAvailable
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the network callbacks it receives into [scope] as network events: a network that became
 * available and a network whose capabilities changed. [kind] is the binding that built it.
 */
class NetworkEventCallback(private val scope: ProducerScope<ActionMarker>, val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        scope.trySend(NetworkOnAvailable(network))
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        scope.trySend(NetworkCapabilitiesChanged(network))
    }
}
