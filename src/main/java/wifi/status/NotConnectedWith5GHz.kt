/*
 * A ConnectionState that holds only a description. Instances with the same text compare equal.
 */
package wifi.status

data class NotConnectedWith5GHz(val description: String) : ConnectionState
