/*
 * Runs a blocking TCP accept loop on port 5566 and keeps its state in a shared
 * TopicOperationQueue: the running flag, the ServerSocket in separator, the handler in store and
 * the logger in logger. Each accepted socket goes to the ContactSyncRepository in store. The loop
 * ends once running is cleared or the socket is closed, and if the socket is still open
 * afterwards, closing is launched on the background dispatcher. An IOException from binding or
 * accepting is printed and logged, and then run returns.
 */
package app.tcp

import app.logging.Logger2
import app.share.ui.Dispatchers2
import app.taskqueue.TopicOperationQueue
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import md.AppLogger
import qm.ContactSyncRepository
import z8.CoroutineLauncher

class TcpListenerRunnable(private val connection: TopicOperationQueue) {

    suspend fun run() {
        // This is set before binding so the loop condition holds on its first check.
        connection.running = true

        try {
            // Create a new server socket
            val serverSocket = ServerSocket()
            connection.separator = serverSocket
            // This must be set before bind to take effect, and it lets the port be rebound soon
            // after an earlier listener closed.
            serverSocket.reuseAddress = true
            (connection.separator as ServerSocket?)!!.bind(InetSocketAddress(5566))

            // Accept connections while running and the socket is open
            while (connection.running && !(connection.separator as ServerSocket?)!!.isClosed) {
                Logger2.logDebug("Before Accept in TCP Runnable")

                // This blocks until a client connects, and closing the server socket from another
                // thread makes it throw into the catch below.
                val socket = (connection.separator as ServerSocket?)!!.accept()

                Logger2.logDebug("After Accept in TCP Runnable")

                // Hand each accepted connection to the handler
                if (socket != null) {
                    (connection.store as ContactSyncRepository).handleSocketClosed(socket)
                }
            }

            Logger2.logDebug("After while in TCP Runnable")

            (connection.separator as ServerSocket?)?.takeIf { !it.isClosed }
                ?.let {
                    CoroutineLauncher.runOn(Dispatchers2.background) {
                        ServerSocketCloser(connection).close()
                    }

                    (connection.logger as AppLogger).writeLog(
                        "TCPListenerRunnable TCP closed on TCP Runnable -> serverSocket = ${connection.separator} " +
                                "isClosed -> ${(connection.separator as ServerSocket?)!!.isClosed}",
                    )
                }
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            (connection.logger as AppLogger).writeLog(
                "TCPListenerRunnable IOException -> ${ioe.localizedMessage} StackTrace -> ${
                    ioe.printStackTrace()
                }",
            )

            Logger2.logDebug("Exception occurred while creating TCP Listener Socket -> ${ioe.message}")
        }
    }
}
