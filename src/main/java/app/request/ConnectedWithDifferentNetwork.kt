/*
 * NetworkState for a different network, keeping the last IP and SSID, both nullable.
 */
package app.request

data class ConnectedWithDifferentNetwork(
    val lastIpAddress: String?,
    val lastWifiSsid: String?,
) : NetworkState
