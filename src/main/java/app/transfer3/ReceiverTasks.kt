package app.transfer3

import com.zalrozo.transfer.common.model.TransferMode
import app.base2.SocketServerManager
import app.format.units.Capability
import app.request.DataAndTime
import app.request.TransferData
import app.tcp.ClientSocket
import app.tcp.TcpListenerRunnable
import app.taskqueue.TopicOperationQueue
import cj.StateEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation

// The coroutines DataReceiverRepo launches; the last argument of each is the generated code's
// continuation slot.

/** Sends [request]'s answer to the sender over the local socket. */
class LocalUpdateTask(
    private val repo: DataReceiverRepo,
    private val request: TransferResult,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.smartNetworkManager.send(repo.packetBuilder.build(request))
    }
}

/** The last category ended: the screens learn whether messages and call logs came. */
class TransferSummaryTask(
    private val repo: DataReceiverRepo,
    private val hasMessages: Boolean,
    private val hasCallLogs: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.emitValue(ConfigLambda(hasMessages, hasCallLogs))
    }
}

/** The sender asked to connect: its device is announced and the connection accepted. */
class ConnectionInfoTask(
    private val repo: DataReceiverRepo,
    private val request: ConnectionRequestReceived,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.emitValue(EventSupplierLambda(ConnectionAccepted(request.deviceInformation), 0))
        repo.processSendRequest(ActionMarker(repo.supportedCapabilities))
    }
}

/** The socket is ready: the receiver waits for the sender's data. */
class ReceivingTask(
    private val repo: DataReceiverRepo,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.isNetworkReady = true
        repo.emitValue(StateEvents.waiting)
    }
}

/** The sender was found at [hostIP]: connect to it. */
class HostConnectionTask(
    private val repo: DataReceiverRepo,
    private val hostIP: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.smartNetworkManager.connectToHost(1, hostIP)
    }
}

/** The socket to [host] is connected: the Wi-Fi it runs on is kept and receiving starts. */
class SocketConnectionTask(
    private val repo: DataReceiverRepo,
    private val host: String,
    private val socket: ClientSocket,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.cacheWifiInfo()
        repo.startReceiving()
    }
}

/**
 * A batch of [capability]'s objects was saved: [saved] count as received and [failed] as failed;
 * the category's list keeps [source] first, then what it held, then the failed ones.
 */
class FileSelectionTask(
    private val repo: DataReceiverRepo,
    private val capability: Capability,
    private val source: List<*>,
    private val failed: List<*>?,
    private val saved: List<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.transferMutex.withLock {
            val index = repo.transferDataList.indexOfFirst { it.transferredDataInfo.capability == capability }
            if (index == -1) return@withLock
            val existing = repo.transferDataList[index]
            val list = ArrayList<Any>()
            source.filterNotNullTo(list)
            list.addAll(existing.transferredData)
            failed.orEmpty().filterNotNullTo(list)
            val info = existing.transferredDataInfo
            val updated = existing.copy(
                transferredData = list,
                transferredDataInfo = info.copy(
                    currentCount = info.currentCount + saved.size,
                    failureCount = info.failureCount + (failed?.size ?: 0),
                ),
            )
            repo.transferDataList[index] = updated
            val current = updated.transferredDataInfo.currentCount + updated.transferredDataInfo.skippedSizeOrCount
            val total = updated.transferredDataInfo.totalCount
            repo.progressMap[capability] = DataAndTime(repo.transferTimeCalculation.estimate(capability, total, current), current, total)
            repo.reportProgress()
        }
    }
}

/** A category ended: the sender learns it, then the transfer ends if it was the last one. */
class CapabilityFinishedTask(
    private val repo: DataReceiverRepo,
    private val capability: Capability,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TransferStarter(repo, capability).run()
    }
}

/** A resume was asked while a category ended: the sender gets the list of what arrived. */
class ResumeTask(
    private val repo: DataReceiverRepo,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DataListSnapshotLambda(repo)()
    }
}

/**
 * Sets the transfer's [mode]. A local transfer listens for the sender: the TCP server starts, and
 * the UDP server answers its discovery.
 */
class TransferModeTask(
    private val repo: DataReceiverRepo,
    private val mode: TransferMode?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.cacheWifiInfo()
        val manager = repo.smartNetworkManager as SocketServerManager
        manager.smartNetworkListener = repo
        repo.transferMode = mode
        if (mode is TransferMode.Local) {
            manager.stopTcpSocket()
            manager.startTcpServer()
            manager.toggleUdpServer(true)
            if (manager.tcpServer == null) {
                val server = TopicOperationQueue(manager, repo.appLogger)
                manager.tcpServer = server
                repo.scope.launch { TcpListenerRunnable(server).run() }
            }
        }
    }
}

/** Before watching the connection: the Wi-Fi it runs on is kept. */
class ReconnectionPrepareTask(
    private val repo: DataReceiverRepo,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.cacheWifiInfo()
    }
}

/**
 * Watches the connection every 5 seconds while the transfer runs; when it drops, waits for the same
 * Wi-Fi and listens for the sender again, or gives up (onReconnectionFailed).
 */
class ReconnectionMonitorTask(
    private val repo: DataReceiverRepo,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The receiver's keep-alive runs beside the watch, and ends with it.
        scope.launch { ConnectionWatchdog(repo).run() }
        while (scope.isActive && !repo.isTransferCompleted) {
            delay(5000L)
            if (repo.smartNetworkManager.isConnected() || repo.isReconnecting) continue
            if (repo.resolveReconnectionState() is app.request.SocketConnected) continue
            // tryReconnect cancels this monitor, so the reconnection runs on its own coroutine.
            repo.scope.launch(block = ReconnectionLambda(repo))
            return
        }
    }
}

/**
 * The receiver stops the transfer: it pauses where it stands, and the sender learns what arrived
 * (onDataTransferPause). Nothing has arrived yet when the list is empty, so there is nothing to
 * pause.
 */
class StopTransferTask(
    private val repo: DataReceiverRepo,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = repo.transferMutex.withLock { ArrayList(repo.transferDataList) }
        if (data.isNotEmpty()) repo.onDataTransferPause(data)
    }
}
