package qm

import app.message.Packet
import app.message.PacketFrame
import app.tcp.ClientSocket
import app.tcp.ConnectionManager

/**
 * The receiver's side of the phones' connection, under the names DataReceiverRepo gives it, joined
 * to what the TCP connection (SocketServerManager, ConnectionManager) calls on its listener.
 */
interface NetworkListener : app.network.NetworkListener {
    /** Discovery is over; the connection no longer needs to listen. */
    fun onIdle()

    /** A packet from the sender; false when it was not handled. */
    suspend fun onPacketReceived(packet: Packet): Boolean

    /** The socket is ready: receiving starts. */
    fun startReceiving()

    /** The sender was found at [hostIP]. */
    fun connectToHost(hostIP: String)

    /** The socket to [aHost] is connected. */
    fun connectSocket(aHost: String, sock: ClientSocket)

    override suspend fun send(packet: PacketFrame) {
        onPacketReceived(Packet(packet.type, packet.data))
    }

    override fun onNetworkReady() = startReceiving()

    override fun onWriterReady() {}

    override fun stopListening() = onIdle()

    override fun onDisconnected(host: String, socket: ConnectionManager) {}

    override fun onConnectionClosed(host: String) {}
}
