/*
 * A ConnectionState that holds only a description. As a data class, instances with equal
 * descriptions are equal.
 */
package wifi.status

data class DifferentWifiNetwork(val description: String) : ConnectionState
