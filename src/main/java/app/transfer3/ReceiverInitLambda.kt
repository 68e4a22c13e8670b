package app.transfer3

import app.account.RemoteTransfer
import account.TransferMode
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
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
        // The listener and transfer mode are set before branching, so both paths see them.
        manager.smartNetworkListener = repo

        repo.transferMode = receiver

        if (receiver is RemoteTransfer) {
            // The job is kept in pauseJob. Collection runs until the flow ends or the job is
            // cancelled, and every packet goes to onEvent.
            repo.pauseJob = scope.launch {
                val receiverById = ((receiver as RemoteTransfer).data as ReceiverConnectionData).receiverId
                val dataTransferRepo = repo.converterFactory.dataTransfer as DataTransferRepository
                val packetFlow = dataTransferRepo.fetchPackets(receiverById)
                packetFlow.collect {
                    val current: ReceivedData = it
                    repo.onEvent(current)
                }
            }
            // The remote path returns Unit, not a Boolean.
            return Unit
        } else {
            manager.stopTcpSocket()
            manager.startTcpServer()
            manager.toggleUdpServer(true)
            // Returns false when a TCP queue already exists and true when one is created here.
            return if ((manager.tcpServer) != null) {
                return false
            } else {
                manager.tcpServer = TopicOperationQueue(manager, manager.appLogger)
                return true
            }
        }
    }
}
