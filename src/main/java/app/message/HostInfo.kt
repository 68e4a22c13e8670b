package app.message

import java.net.InetAddress

/**
 * Represents the host information.
 *
 * @property [ipAddress] The IP address of the host.
 * @property [port] The first port number used by the host.
 * @property [port2] The second port number used by the host.
 */
data class HostInfo(val ipAddress: InetAddress, val port: Int, val port2: Int = 5564)
