/*
 * NetworkState while reconnecting, holding the last IP address and SSID, both nullable.
 */
package app.request

data class Reconnecting(
    val lastIpAddress: String?,
    val lastWifiSsid: String?,
) : NetworkState
