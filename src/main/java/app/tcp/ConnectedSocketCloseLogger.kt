/*
 * Logs an IOException's localized message and full stack trace through the owning
 * ConnectionManager's app logger.
 */
package app.tcp

import java.io.IOException

class ConnectedSocketCloseLogger(
    private val owner: ConnectionManager,
    private val exception: IOException
) {
    suspend fun run() {
        owner.appLogger.writeLog(
            "TCPSocket -> closeConnectedSock IOException -> ${exception.localizedMessage} StackTrace -> ${exception.stackTraceToString()}"
        )
    }
}
