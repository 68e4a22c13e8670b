/*
 * Logs a SocketException's localized message through the owning ConnectionManager's app logger,
 * and also prints its stack trace to standard error.
 */
package app.tcp

import java.net.SocketException

class SocketSetupErrorLogger(
    private val owner: ConnectionManager,
    private val exception: SocketException
) {
    suspend fun run() {
        owner.appLogger.writeLog(
            "TCPSocket -> setSock SocketException -> ${exception.localizedMessage} StackTrace -> ${exception.printStackTrace()}"
        )
    }
}
