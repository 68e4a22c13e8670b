/*
 * Suspend callback that prepares the receiver for a transfer and reports the outcome as Any. It
 * caches Wi-Fi info, makes the repo the socket manager's listener and records the transfer mode,
 * then branches. Remote mode starts collecting packets for the channel id and returns Unit. Any
 * other mode restarts the local TCP server with UDP on and returns whether it had to create the
 * tcpServer queue.
 */
package app.transfer3

import com.zalrozo.transfer.common.model.TransferMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sharing.remote.DataTransferRepository
import app.base2.SocketServerManager
import app.taskqueue.TopicOperationQueue

internal class ReceiverInitLambda(
    private val repo: DataReceiverRepo,
    private val receiver: TransferMode
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        repo.cacheWifiInfo()

        val manager = repo.smartNetworkManager as SocketServerManager
        // Done before the branch, so both modes leave the repo registered as listener.
        manager.smartNetworkListener = repo

        repo.transferMode = receiver

        if (receiver is TransferMode.Remote) {
            // The job is kept in pauseJob. Collection runs until the flow ends or the job is
            // cancelled, and every packet goes to onPacketReceived.
            repo.pauseJob = scope.launch {
                val receiverById = receiver.channelId
                val dataTransferRepo = repo.dataTransport.dataTransfer as DataTransferRepository
                @Suppress("UNCHECKED_CAST")
                val packetFlow = dataTransferRepo.fetchPackets(receiverById) as Flow<ReceivedData>
                packetFlow.collect {
                    val current: ReceivedData = it
                    repo.onPacketReceived(current)
                }
            }
            // Returns right after launching; the collection is not awaited here.
            return Unit
        } else {
            // The old TCP socket is stopped before the server starts and UDP is switched on.
            manager.stopTcpSocket()
            manager.startTcpServer()
            manager.toggleUdpServer(true)
            // false means a tcpServer already existed; true means a new TopicOperationQueue was
            // created just now.
            return if ((manager.tcpServer) != null) {
                return false
            } else {
                manager.tcpServer = TopicOperationQueue(manager, manager.appLogger)
                return true
            }
        }
    }
}
