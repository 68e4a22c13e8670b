/*
 * Its run only writes a fixed sender log line via appLogger.
 */
package app.transfer6

class PingSender(private val controller: DataSenderRepository) {
    suspend fun run() {
        controller.appLogger.writeLog("Sender sent PING PACKET")
    }
}
