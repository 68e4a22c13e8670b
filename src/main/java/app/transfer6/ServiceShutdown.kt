/*
 * Stops the TCP socket, then the TCP server, then switches off UDP.
 */
package app.transfer6

class ServiceShutdown(private val controller: DataSenderRepository) {
    suspend fun run() {
        controller.smartNetworkManager.stopTcpSocket()
        controller.smartNetworkManager.stopTcpServer()
        controller.smartNetworkManager.toggleUdpServer(false)
    }
}
