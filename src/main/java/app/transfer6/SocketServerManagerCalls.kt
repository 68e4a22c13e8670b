package app.transfer6

import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Whether the device at [ip] answers within two seconds (ICMP echo, or a TCP echo where that is
 * not allowed). A blank or unparsable address is not reachable.
 */
suspend fun SocketServerManager.isDeviceReachable(ip: String): Boolean = withContext(Dispatchers.IO) {
    if (ip.isBlank()) return@withContext false
    runCatching { InetAddress.getByName(ip).isReachable(2000) }.getOrDefault(false)
}
