/*
 * Writes a socket-setup IOException's localized message to the device log;
 * TcpWriterThread.logError routes every IOException here.
 */
package app.tcp

import app.devicelog.DeviceLogger
import java.io.IOException

class SetSockErrorLogger(
    private val owner: TcpWriterThread,
    private val error: IOException
) {
    suspend fun run() {
        (owner.appLogger as DeviceLogger).writeLog(
            "WriterThread -> setSock IOException -> ${error.localizedMessage} StackTrace -> ${error.printStackTrace()}"
        )
    }
}
