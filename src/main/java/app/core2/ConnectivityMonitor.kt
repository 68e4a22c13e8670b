package app.core2

import android.location.LocationManager
import android.net.ConnectivityManager
import androidx.core.location.LocationManagerCompat
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.coroutines.JobFactory
import app.dispatchers.AppDispatchers
import app.network.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Monitors the device's network connectivity status using [ConnectivityManager].
 * It publishes Wi-Fi and Cellular connection states and can also report an
 * overall connectivity status.
 *
 * @param dispatcher Provides the dispatcher used by the scope launched in the init block.
 */
class ConnectivityMonitor(
    internal val monitorNetworkStatus: NetworkMonitor,
    private val connectivityManager: ConnectivityManager,
    dispatcher: AppDispatchers,
    private val locationManager: LocationManager? = null
) {
    // Latest Wi-Fi and Cellular states, replayed to new collectors
    val wifiChannel = MutableSharedFlow<ConnectionState>(replay = 1)
    /**
     * wifiChannel also receives UNKNOWN from the else branch below. This channel only ever
     * receives CELLULAR, so once set, its replayed value stays CELLULAR.
     */
    val cellularChannel = MutableSharedFlow<ConnectionState>(replay = 1)

    // Scope for collecting network changes; it lives as long as this instance.
    init {
        // Collection starts as soon as the instance is constructed, on the io dispatcher, before
        // any caller subscribes. The replay of 1 keeps the latest state for late collectors.
        val connectivityScope: CoroutineScope = CoroutineScope(dispatcher.io + JobFactory.create())
        connectivityScope.launch {
            // Capabilities are re-read for each emitted network, so a network that is not yet
            // validated, or is already gone, is published as UNKNOWN.
            monitorNetworkStatus.networks.collect { network ->
                when (networkType(network)) {
                    ConnectionState.WIFI -> wifiChannel.emit(ConnectionState.WIFI)
                    ConnectionState.CELLULAR -> cellularChannel.emit(ConnectionState.CELLULAR)
                    // Other connection types (Ethernet, VPN, etc.)
                    else -> wifiChannel.emit(ConnectionState.UNKNOWN)
                }
            }
        }
        // The networks flow does not report Wi-Fi loss, so it is watched here.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    if (!hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        connectivityScope.launch { wifiChannel.emit(ConnectionState.UNKNOWN) }
                    }
                }
            }
        )
    }

    /**
     * Returns `true` if the device is connected to any type of network (Wi-Fi or Cellular).
     */
    fun isConnected() : Boolean {
        // Each call rescans every network, so a device on cellular only makes two full passes. The
        // || skips the second pass when the first call returns true.
        return hasTransport(1) || hasTransport(0)
    }

    /**
     * Reports whether location and Wi-Fi are on at each Wi-Fi channel report (the replayed one
     * first), for as long as the caller's coroutine runs.
     */
    suspend fun observeStatus(onStatus: (Boolean, Boolean) -> Unit) {
        wifiChannel.collect { state ->
            val isLocationOn = locationManager?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
            onStatus(isLocationOn, state == ConnectionState.WIFI)
        }
    }

    /**
     * Checks for the presence of at least one active network connection
     * with the specified transport type and required capabilities.
     *
     * It iterates through all networks managed by the [ConnectivityManager]
     * and filters them based on:
     *   - Transport type.
     *   - Required capabilities (INTERNET and, from API 23, VALIDATED).
     *
     * This check is stricter than simply checking if a network *exists*; it ensures
     * that the connection is actually usable for internet access.
     *
     * @param transportType The transport type to check. Expected values are
     * [android.net.NetworkCapabilities.TRANSPORT_WIFI] or
     * [android.net.NetworkCapabilities.TRANSPORT_CELLULAR].
     * @return `true` if a connected network with the specified transport type
     * and required capabilities is found; `false` otherwise.
     */
    fun hasTransport(transportType: Int): Boolean {
        // Note: ConnectivityManager.allNetworks is deprecated; it is used here
        // to check across all network types.
        return connectivityManager.allNetworks.mapNotNull { network ->
            connectivityManager.getNetworkCapabilities(network)
        }
            // Filter for networks that have the required capabilities
            .filter { hasRequiredCapabilities(it) }
            // Check if any of the filtered networks have the desired transport type
            .any { it.hasTransport(transportType) }
    }

    /**
     * Companion object for static-like utility functions related to [ConnectivityMonitor].
     */
    companion object {

        /**
         * Internal helper function to determine the general network type (Wi-Fi, Cellular, Unknown)
         * based on the transport types available for a given network.
         *
         * @param [targetNetwork] The [Network] object to inspect.
         * @return [ConnectionState.WIFI] if the network has Wi-Fi transport.
         * [ConnectionState.CELLULAR] if the network has Cellular transport.
         * [ConnectionState.UNKNOWN] if the network capabilities are unavailable,
         * do not meet the required criteria (internet, validated), or
         * have an unrecognized transport type.
         */
        private fun ConnectivityMonitor.networkType(targetNetwork: Network): ConnectionState {
            // getNetworkCapabilities returns null for a network the system no longer knows, for
            // example one that disconnected before it was collected.
            val capabilities = connectivityManager.getNetworkCapabilities(targetNetwork)
            return when {
                capabilities == null || !hasRequiredCapabilities(capabilities) -> {
                    // If capabilities are unavailable or don't meet the basic criteria (internet and validated),
                    // consider it an unknown or potentially unusable connection.
                    ConnectionState.UNKNOWN
                }

                // Wi-Fi is tested before cellular, so a network that reports both transports is
                // classed as WIFI.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    // Network has WiFi transport.
                    ConnectionState.WIFI
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    // Network has Cellular transport.
                    ConnectionState.CELLULAR
                }

                else -> ConnectionState.UNKNOWN
            }
        }

        /**
         * Both isConnected and networkType filter through this. NET_CAPABILITY_VALIDATED only
         * exists from API 23, so older devices require INTERNET alone and may count a network
         * whose reachability was never verified.
         */
        private fun hasRequiredCapabilities(capabilities: NetworkCapabilities): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }
    }
}
