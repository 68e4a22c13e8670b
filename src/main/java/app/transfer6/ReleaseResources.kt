/*
 * Its run delegates wholly to the repository's onReconnectionFailed handler.
 */
package app.transfer6

class ReleaseResources(private val controller: DataSenderRepository) {
    suspend fun run() {
        controller.onReconnectionFailed()
    }
}
