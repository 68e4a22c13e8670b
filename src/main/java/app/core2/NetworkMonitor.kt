/*
 * Turns connectivity callbacks into a cold Flow of ActionMarker events and narrows it to the
 * networks they name. Each collection of networkCallbackFlow registers its own callback, and
 * stopping collection unregisters it. The networks getter builds a new flow on every access. It
 * keeps only available and capabilities-changed events and drops the rest.
 */
package app.core2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import callbacks.NetworkEventCallback
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull

class NetworkMonitor(
    val connectivityManager: ConnectivityManager,
    dispatcher: DispatcherProvider
) {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others launched in this
     * scope.
     */
    val scope = CoroutineScope((dispatcher.backgroundDispatcher as CoroutineDispatcher).plus(SupervisorJob()))

    // Emits network events for as long as the flow is collected.
    fun networkCallbackFlow(): Flow<ActionMarker> = callbackFlow {
        val callback = NetworkEventCallback(this, 2)
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        // Runs when the collector cancels or the channel closes, so the callback never outlives
        // its collection.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    /** The networks that became available or changed, from [networkCallbackFlow]. */
    val networks: Flow<Network>
        get() = networkCallbackFlow().mapNotNull { event ->
            when (event) {
                is NetworkOnAvailable -> event.network
                is NetworkCapabilitiesChanged -> event.network
                else -> null
            }
        }

}
