package app.tcp

/**
 * Logs an InterruptedException raised by the read thread
 */
class InterruptedExceptionHandler(private val readThread: ReadThread,val exception: InterruptedException) {
    /**
     * Only logs; the exception is not rethrown.
     */
    suspend fun run() {
        readThread.logger.writeLog("ReadThread -> InterruptedException -> ${exception.localizedMessage} StackTrace -> ${exception.printStackTrace()}")
    }
}
