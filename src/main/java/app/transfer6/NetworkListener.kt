package app.transfer6

import app.message.PacketFrame
import app.tcp.ConnectionManager

/**
 * The sender's listener of its connection (DataSenderRepository): what the TCP side reports
 * ([app.network.NetworkListener]), under the names the sender handles it by.
 */
interface NetworkListener : app.network.NetworkListener {
    /** A packet from the receiver. */
    suspend fun processReceivedPacket(packet: PacketFrame)

    /** Connected: the sender starts sending its capabilities. */
    fun startListening()

    /** Connecting to [hostIP] failed after every retry: try again while it can be reached. */
    fun onHostDiscovered(hostIP: String)

    /** The writer is ready: connect to the receiver. */
    fun connectToHost()

    /** The connection to [aHost] dropped: reconnect or skip what was being sent. */
    fun onSocketConnected(aHost: String, sock: ConnectionManager)

    override suspend fun send(packet: PacketFrame) = processReceivedPacket(packet)

    override fun onNetworkReady() = startListening()

    override fun onWriterReady() = connectToHost()

    override fun onConnectionClosed(host: String) = onHostDiscovered(host)

    override fun onDisconnected(host: String, socket: ConnectionManager) = onSocketConnected(host, socket)

    /** The sender connects out and never accepts a connection, so there is no listening to stop. */
    override fun stopListening() {}
}
