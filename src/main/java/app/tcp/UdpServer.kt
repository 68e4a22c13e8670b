/*
 * Answers discovery queries on UDP port 5565 until the scope is cancelled or the socket is closed.
 * The first byte of each datagram is its command. For command 89 it replies with byte 89 followed
 * by the UTF-8 device name, both to the sender's port and to port 5564, and records the sender in
 * owner.hosts once per address. The socket is kept in owner.socket, and UdpBroadcaster reads and
 * clears the shared hosts list.
 */
package app.tcp

import app.logging.Logger
import app.message.HostInfo
import app.udp.CapabilityInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.share.ui.ShareUiHelpers
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketException

class UdpServer(private val owner: CapabilityInteractor) {
    suspend fun serve(scope: CoroutineScope) {
        try {
                // If binding fails, the error is logged and the method returns, so the loop never
                // runs on a null socket.
                owner.socket = DatagramSocket(5565)
                owner.socket!!.reuseAddress = true
        } catch (e: SocketException) {
            Logger.logError("Exception ${e.message}")
            owner.appLogger.error(
                "UDPServerRunnable -> SocketException -> ${e.localizedMessage} StackTrace -> ${e.printStackTrace()}"
            )
            return
        }
            // The 2-second receive timeout means a cancelled scope is noticed within about 2
            // seconds.
            while (!owner.socket!!.isClosed && scope.isActive) {

            // A new zero-filled buffer is made for each datagram; longer datagrams are cut to 128
            // bytes.
            val receiveData = ByteArray(128)

            val receivePacket = DatagramPacket(receiveData, receiveData.size)
            try {
                // 设置接收超时(毫秒) 判断是否停止了
                owner.socket!!.soTimeout = 2000 // 2秒超时
                // On timeout this throws SocketTimeoutException, an IOException, which the catch
                // below logs before the loop checks again.
                owner.socket!!.receive(receivePacket)
                // An empty datagram leaves the byte at 0, so it matches no command.
                val command = receivePacket.data[0]
                val sourceArray = receivePacket.data
                val result = sourceArray.copyOfRange(1, sourceArray.size - 1)

                // 收到命令 89 时回复本机设备名
                if (command == 89.toByte()) {
                    val deviceName = ShareUiHelpers.E0(owner.context, true)

                    val deviceInfoBuffer = deviceName.toByteArray(Charsets.UTF_8)

                    val sendBytes = ByteArrayOutputStream().apply {
                        write(89)
                        if (deviceInfoBuffer.isNotEmpty()) {
                            try {
                                write(deviceInfoBuffer)
                            } catch (e: Throwable) { /* ignore */
                            }
                        }
                    }.toByteArray()
                    owner.sendPacket(
                        owner.socket!!,
                        sendBytes,
                        sendBytes.size,
                        receivePacket.address,
                        receivePacket.port,
                    )
                    // 也发给5564端口
                    owner.sendPacket(
                        owner.socket!!,
                        sendBytes,
                        sendBytes.size,
                        receivePacket.address,
                        5564,
                    )
                    // Duplicates are found by address only, so a host that asks again from a new
                    // port keeps the port recorded first.
                    var has = false
                    for (hostInfo in owner.hosts) {
                        if (hostInfo.ipAddress == receivePacket.address) {
                            has = true
                        }
                    }
                    if (!has)
                        owner.hosts.add(HostInfo(receivePacket.address, receivePacket.port))
                }
                Logger.logDebug(owner.hosts)
            } catch (ioe: IOException) {
                Logger.logError("Exception ${ioe.message}")
            }
        }
            // A run whose scope was cancelled while it bound still holds the port: it is freed here,
            // so the server that replaced this one can bind 5565.
            owner.socket!!.close()
    }
}
