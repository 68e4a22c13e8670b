/*
 * NetworkState for no connection, where the last IP and SSID may be null.
 */
package app.request

data class NoNetworkConnected(
    val lastIpAddress: String?,
    val lastWifiSsid: String?,
) : NetworkState
