package app.message

import java.net.InetAddress

/**
 * Represents the host information.
 *
 * @property [ipAddress] The IP address of the host.
 * @property [port1] The first port number used by the host.
 * @property [port2] The second port number used by the host.
 */
data class HostInfo(val ipAddress: InetAddress, val port1: Int, val port2: Int = 5564)
