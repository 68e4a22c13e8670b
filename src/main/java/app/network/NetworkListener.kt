package app.network

import app.message.PacketFrame
import app.tcp.ConnectionManager

/**
 * What the TCP connection (ConnectionManager, its reader and writer, SocketServerManager) tells the
 * side that uses it: the sender's DataSenderRepository or the receiver's DataReceiverRepo.
 */
interface NetworkListener {
    /** The connection to [host] dropped; [socket] still holds its streams. */
    fun onDisconnected(host: String, socket: ConnectionManager)

    /** The socket is connected and set up, so packets can be sent. */
    fun onNetworkReady()

    /** The writer thread's looper and handler exist, so a connect request can be handled. */
    fun onWriterReady()

    /** A connection from the other phone was accepted; discovery is no longer needed. */
    fun stopListening()

    /** Connecting to [host] failed after every retry. */
    fun onConnectionClosed(host: String)

    /** A packet read from the socket. */
    suspend fun send(packet: PacketFrame)
}
