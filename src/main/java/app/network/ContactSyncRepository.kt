package app.network

import app.message.PacketFrame
import java.net.Socket

/**
 * The connection between the two phones of a transfer (SocketServerManager): the TCP server and
 * socket, the UDP discovery server, and sending packets and raw bytes to the other phone.
 */
interface ContactSyncRepository {
    val isConnected: Boolean

    /** Called when [socket] closed, so the connection can be dropped or re-established. */
    suspend fun handleSocketClosed(socket: Socket?)

    /** Connects to the other phone at [host]; false when that failed. */
    fun connectToHost(type: Int, host: String): Boolean

    fun sendPacket(pack: PacketFrame)

    /** Starts or stops the UDP server that answers discovery broadcasts. */
    suspend fun toggleUdpServer(enable: Boolean): Boolean

    fun startTcpServer()

    fun stopTcpServer()

    fun stopTcpSocket()

    /** Sends [data] to the other phone; false when nothing is connected or sending failed. */
    fun sendData(data: ByteArray): Boolean
}
