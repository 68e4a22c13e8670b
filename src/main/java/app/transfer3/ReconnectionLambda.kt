/*
 * Suspend callback that tries to restore the receiver's connection. If repo.tryReconnect succeeds
 * it stops and restarts the TCP and UDP servers, then checks manager.isConnected up to ten times,
 * five seconds apart. Once connected it resends pending data or flags a resume, then restarts the
 * reconnection monitor. Running out of attempts, a completed transfer, or a false tryReconnect all
 * end in onReconnectionFailed.
 */
package app.transfer3

import app.devicelog.DeviceLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.base2.SocketServerManager
import app.taskqueue.TopicOperationQueue

internal class ReconnectionLambda(private val repo: DataReceiverRepo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = repo.smartNetworkManager as SocketServerManager
        if (repo.tryReconnect()) {
            // Everything is stopped first, so the start calls below begin from stopped servers.
            manager.stopTcpSocket()
            manager.toggleUdpServer(false)
            manager.stopTcpServer()

            manager.startTcpServer()
            manager.toggleUdpServer(true)

            if (manager.tcpServer == null) {
                manager.tcpServer = TopicOperationQueue(manager, manager.appLogger)
            }
            repo.resolveReconnectionState()

            val reconnectAttempts = 10
            var count = reconnectAttempts
            var isConnected = false
            while (count > 0) {
                // Breaking here leaves isConnected false, so a completed transfer also reaches
                // onReconnectionFailed.
                if (repo.isTransferCompleted) {
                    break
                }

                if (manager.isConnected()) {
                    if (repo.isDataReady) {
                        // While restoring, only the resume flag is set and nothing is resent.
                        if (repo.isRestoring) {
                            repo.isResumeRequested = true
                        } else {
                            // Resend the pending items, each carrying the repo's current session
                            repo.runIfLocal(KDTArrayInfo(repo.transferDataList.toList()))
                        }
                    }
                    isConnected = true
                    break
                }
                // Decremented before logging, so the log shows attempts left. Connecting on the
                // third check gives 8. Ten misses end at 0 after a last 5s delay, about 50s in
                // all.
                count--

                (repo.appLogger as DeviceLogger).writeLog("DataReceiverRepo Reconnection reconnectAttempts -> $count transferStarted -> ${repo.isDataReady}")
                delay(5000L)
            }

            if (isConnected) {
                repo.isReconnecting = false
                repo.startReconnectionMonitor()

                repo.resolveReconnectionState()
                (repo.appLogger as DeviceLogger).writeLog("DataReceiverRepo Reconnection successful reconnectAttempts -> $count transferStarted -> ${repo.isDataReady}")
            } else {
                repo.onReconnectionFailed()
            }
        } else {
            repo.onReconnectionFailed()
        }
    }
}
