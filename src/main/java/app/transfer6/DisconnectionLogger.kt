/*
 * Writes one log line with the repository's transferCompleted and wifiConnected values, in that
 * order.
 */
package app.transfer6

class DisconnectionLogger(private val controller: DataSenderRepository) {
    suspend fun run() {
        controller.appLogger.writeLog(
            "connectionDisconnected ${controller.transferCompleted} ${controller.wifiConnected}"
        )
    }
}
