/*
 * NetworkState for being connected, with the last IP address and SSID, either of which may be
 * null.
 */
package app.request

data class Connected(
    val lastIpAddress: String?,
    val lastWifiSsid: String?,
) : NetworkState
