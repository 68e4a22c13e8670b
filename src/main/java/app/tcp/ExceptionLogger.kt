package app.tcp

import app.devicelog.DeviceLogger

class ExceptionLogger(
    private val owner: TcpWriterThread,
    private val exception: Exception
) {
    /**
     * Records a data-message exception together with its stack trace.
     */
    suspend fun run() {
        (owner.appLogger as DeviceLogger).writeLog(
            "WriterThread -> MSG_DATA Exception -> ${exception.localizedMessage} StackTrace -> ${exception.stackTraceToString()}"
        )
    }
}
