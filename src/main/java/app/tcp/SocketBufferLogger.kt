/*
 * Logs a socket's receive and send buffer sizes as two separate device-log entries, called from
 * TcpWriterThread.onSocketCreated.
 */
package app.tcp

import app.devicelog.DeviceLogger
import java.net.Socket

class SocketBufferLogger(
    private val owner: TcpWriterThread,
    private val socket: Socket
) {
    suspend fun run() {
        (owner.appLogger as DeviceLogger).writeLog("sock.receiveBufferSize = ${socket.receiveBufferSize}")
        (owner.appLogger as DeviceLogger).writeLog("sock.sendBufferSize = ${socket.sendBufferSize}")
    }
}
