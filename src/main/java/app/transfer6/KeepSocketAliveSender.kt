package app.transfer6

/**
 * Its run only writes a fixed log line through appLogger.
 */
class KeepSocketAliveSender(private val controller: DataSenderRepository) {
    suspend fun run() {
        controller.appLogger.writeLog("Sender keepSocketAlive run")
    }
}
