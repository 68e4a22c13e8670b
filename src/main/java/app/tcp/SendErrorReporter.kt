/*
 * Logs a send IOException through the owner's appLogger; printStackTrace writes the trace to
 * standard error while the message is built.
 */
package app.tcp

import app.udp.CapabilityInteractor
import java.io.IOException

class SendErrorReporter(private val owner: CapabilityInteractor, private val error: IOException) {
    suspend fun report() {
        owner.appLogger.error(
            "UDPServerRunnable -> send IOException -> ${error.localizedMessage} StackTrace -> ${error.printStackTrace()}"
        )
    }
}
