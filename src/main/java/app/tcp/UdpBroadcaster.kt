/*
 * Announces this device to every host in owner.hosts. It binds UDP port 5563 and builds one
 * datagram: command byte 101 followed by the UTF-8 device name. It sends that datagram to each
 * host's port and port2, sends it again after 100 ms, and then empties the host list. UdpServer
 * fills that list when it answers command 89.
 */
package app.tcp

import app.logging.Logger
import app.udp.CapabilityInteractor
import kotlinx.coroutines.delay
import app.share.ui.ShareUiHelpers
import java.io.ByteArrayOutputStream
import java.net.DatagramSocket
import java.net.SocketException

class UdpBroadcaster(private val owner: CapabilityInteractor) {
    /**
     * Holds a new socket for one broadcast call only; the finally block closes it.
     */
    private var socket: DatagramSocket? = null
    suspend fun broadcast() {

        try {
            // If the port is in use, the resulting SocketException is logged and nothing is sent.
            socket = DatagramSocket(5563)
            socket!!.reuseAddress = true

            val deviceName = ShareUiHelpers.E0(owner.context, true)

            val deviceInfoBuffer = deviceName.toByteArray(Charsets.UTF_8)

            // 首字节为命令 101，其后为设备名
            val sendBytes = ByteArrayOutputStream().apply {
                write(101)
                if (deviceInfoBuffer.isNotEmpty()) {
                    try {
                        write(deviceInfoBuffer)
                    } catch (e: Throwable) { /* ignore */
                    }
                }
            }.toByteArray()
            for (hostInfo in owner.hosts) {
                owner.sendPacket(
                    sock = socket!!,
                    buffer = sendBytes,
                    size = sendBytes.size,
                    address = hostInfo.ipAddress,
                    port = hostInfo.port,
                )
                owner.sendPacket(
                    sock = socket!!,
                    buffer = sendBytes,
                    size = sendBytes.size,
                    address = hostInfo.ipAddress,
                    port = hostInfo.port2,
                )
            }

            // After this second round, each host has received four datagrams: two ports in each of
            // two rounds.
            try {
                delay(100)
            } catch (e: InterruptedException) {
            }
            for (hostInfo in owner.hosts) {
                owner.sendPacket(
                    sock = socket!!,
                    buffer = sendBytes,
                    size = sendBytes.size,
                    address = hostInfo.ipAddress,
                    port = hostInfo.port,
                )
                owner.sendPacket(
                    sock = socket!!,
                    buffer = sendBytes,
                    size = sendBytes.size,
                    address = hostInfo.ipAddress,
                    port = hostInfo.port2,
                )
            }
            // Once the list is cleared, a host is announced to again only after UdpServer adds it
            // back on its next command 89.
            owner.hosts.clear()
        } catch (e: SocketException) {
            Logger.logError("Exception ${e.message}")
            owner.appLogger.error(
                "UDPServerRunnable -> cancel SocketException -> ${e.localizedMessage} StackTrace -> ${e.printStackTrace()}"
            )
        } finally {
            // Runs whether sending succeeded or failed, so port 5563 is free for the next call.
            socket?.let {
                if (!it.isClosed)
                    it.close()
            }

        }
    }
}
