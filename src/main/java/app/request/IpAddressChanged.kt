/*
 * NetworkState for a changed IP address, keeping the last IP and SSID, both nullable.
 */
package app.request

data class IpAddressChanged(
    val lastIpAddress: String?,
    val lastWifiSsid: String?,
) : NetworkState
