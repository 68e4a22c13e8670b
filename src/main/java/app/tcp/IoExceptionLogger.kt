/*
 * Writes an IOException's localized message to the device log, tagged as a writer handleMessage
 * failure.
 */
package app.tcp

import app.devicelog.DeviceLogger
import java.io.IOException

class IoExceptionLogger(
    private val owner: TcpWriterThread,
    private val error: IOException
) {
    suspend fun run() {
        (owner.appLogger as DeviceLogger).writeLog("WriterThread -> handleMessage IOException ->${error.localizedMessage}")
    }
}
