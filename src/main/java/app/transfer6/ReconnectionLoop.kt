/*
 * Runs one reconnection pass for the sender. It cancels the old sender scope and asks the
 * repository to set up again. It then restarts the TCP server and polls every 5 seconds until
 * connected, the IP address changes or attempts run out. Success calls ensureReconnecting and
 * clears isReconnecting; any other end calls onReconnectionFailed.
 */
package app.transfer6

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import app.request.IpAddressChanged

class ReconnectionLoop(private val repository: DataSenderRepository) {
    suspend operator fun invoke() {
        // The old sender scope is cancelled first so its coroutines stop before the reconnect;
        // before the first transfer there is none.
        repository.capabilitiesDataSender.transferScope?.cancel()

        val setupSuccessful = repository.tryReconnect()
        if (!setupSuccessful) {
            repository.onReconnectionFailed()
            return
        }

        with(repository) {
            smartNetworkManager.stopTcpSocket()
            smartNetworkManager.startTcpServer()
            // Up to 10 connection attempts, 5 seconds apart
            var reconnectionCount = 10
            // The result of this first evaluation is discarded; only the one after the delay
            // starts the loop.
            evaluateReconnectionState()
            delay(5000L)
            var state = evaluateReconnectionState()
            while (state !is IpAddressChanged && !smartNetworkManager.isConnected) {
                smartNetworkManager.connectToHost(port, remoteDeviceId)
                appLogger.writeLog("DataSenderRepository Reconnection attempts: $reconnectionCount")
                // The count drops after each connectToHost call, so the tenth call reaches 0 and
                // breaks with no further wait; connecting after three calls logs 7.
                reconnectionCount--
                if (reconnectionCount <= 0) {
                    break
                }
                delay(5000L)
                state = evaluateReconnectionState()
            }

            if (!smartNetworkManager.isConnected) {
                onReconnectionFailed()
            } else {
                appLogger.writeLog("DataSenderRepository ReconnectionSuccessful attempts: $reconnectionCount")
                ensureReconnecting()
                isReconnecting = false
            }
        }
    }
}
