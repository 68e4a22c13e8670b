/*
 * Runs the receiving side of a transfer. It keeps one TransferData entry per capability and a
 * progress map, and it updates both as DataParser calls back into startTransfer, checkTransfer,
 * retryTransfer and process. Each change is published on transferredDataFlow. Connection events
 * cache the Wi-Fi address and name, which later calls compare against the live network to choose
 * between waiting, reconnecting and failing. Background work runs on an io scope. The list and map
 * are changed under transferMutex, and progress is computed under progressMutex, always taken
 * inside transferMutex. transferMode must be set before packets are handled, because
 * onPacketReceived drops packets while it is null.
 */
package app.transfer3

import at.DataDetails
import cj.StateEvents
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import transfer.ObjectDetail
import et.CapabilityInteractor
import app.contacts5.PacketBuilder
import com.zalrozo.transfer.common.model.TransferMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.animation.SizeUpdater
import md.AppLogger
import app.format.units.Capability
import app.message.Packet
import app.ui.screens.formatRemainingTime
import app.config.RemainingTime
import app.config.TransferConfigurationProvider
import app.database.DataTransport
import app.device3.ConnectionPacketBuilder
import qm.NetworkListener
import qm.SmartNetworkManager
import app.dialogs2.StateProvider
import app.request.Bytes
import app.request.CapabilityCompleted
import app.request.CapabilitySkipped
import app.request.CapabilityStart as CapabilityStarted
import app.request.CapabilityState
import app.request.CurrentObjectDetail
import app.request.DataAndTime
import app.request.DefaultTicker
import app.request.ReconnectionPending
import app.request.ReconnectionState
import app.request.SocketConnected
import app.request.TransferData
import app.request.TransferStatus
import app.request.WifiAddressChanged
import app.request.WifiChanged
import app.request.WifiDisconnected
import app.tcp.ClientSocket
import sharing.remote.SessionCloseTask
import app.ui.actions.FailureUpdater
import u6.AppDispatchers
import u6.TransferredFileHistory
import v00.LocalConnectionType
import app.ui.actions2.ProgressEvent
import app.transfer4.DataParser
import app.transfer5.PauseResumeDbInteractor
import app.core2.NetworkHelper
import app.core2.NetworkStatusHelper
import app.transfer6.PacketDataHolder
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The repo passes itself to DataParser for three of the callback roles, so packet parsing feeds
 * straight back into the TransferController and TransferEventSink methods below.
 */
class DataReceiverRepo(
    val dispatcher: AppDispatchers,
    val dataParse: DataParser,
    val smartNetworkManager: SmartNetworkManager,
    val packetBuilder: PacketBuilder,
    val transferStateBuilder: TransferStateBuilder,
    val transferTimeCalculation: TransferTimeCalculation,
    val dataTransport: DataTransport,
    val transferredFileHistory: TransferredFileHistory,
    val transferConfigurationProvider: TransferConfigurationProvider,
    val pauseResumeDBInteractor: PauseResumeDbInteractor,
    val networkStatusHelper: NetworkStatusHelper,
    val networkHelper: NetworkHelper,
    val packetDataHolder: PacketDataHolder,
    val capabilityInteractor: CapabilityInteractor,
    val connectionPacketBuilder: ConnectionPacketBuilder,
    val formatter: androidx.work.k0_2,
    val appLogger: AppLogger,
) : NetworkListener, TransferEventSink, FileSelectionListener, TransferController,
    TransferEventListener {

    /**
     * The SupervisorJob means that one launched task failing does not cancel the scope or the
     * other tasks running in it.
     */
    val scope = CoroutineScope(dispatcher.io + SupervisorJob())

    // ── Flows ─────────────────────────────────────────────────────────────────
    val transferredDataFlow =
        MutableSharedFlow<Any?>(extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * It has no buffer or replay, so emit suspends until every current subscriber has taken the
     * value.
     */
    val receivedDataFlow = MutableSharedFlow<Any?>()

    /** The senders' connection requests, as the waiting receiver sees them: each connected sender's device. */
    val receiverEvents get() = transferredDataFlow.filterIsInstance<ConnectionAccepted>().map { ConnectionRequestReceived(it.deviceInformation) }

    // ── State ─────────────────────────────────────────────────────────────────
    val transferDataList  = ArrayList<TransferData>()
    /**
     * Each capability maps to DataAndTime(estimate, size, count), where size is transferred plus
     * skipped. The whole map goes to transferTimeCalculation.calculate, and insertion order keeps
     * capabilities in the order they were first seeded.
     */
    val progressMap       = LinkedHashMap<Capability, DataAndTime>()

    /**
     * It is evaluated once, on first access, with the default synchronized lazy.
     */
    val lazyDefault: Lazy<Any?> = lazy(StateProvider(this, 3))

    /**
     * This is the starting offer for a connection request; processSendRequest narrows it through
     * capabilityInteractor.filterSupported on every send.
     */
    var supportedCapabilities: Set<Capability> = setOf(
        Capability.PICTURES, Capability.AUDIOS, Capability.VIDEOS,
        Capability.WHATSAPP, Capability.LINE,
    )

    // Mutexes
    val progressMutex = Mutex()
    /**
     * Maps an objectId to its position in the entry's Bytes data. An unknown id becomes -1, which
     * updateDataAt ignores.
     */
    val objectIndexMap = LinkedHashMap<String, Int>()
    /**
     * retryTransfer takes this before transferMutex; any other code taking both should keep that
     * order to avoid a deadlock.
     */
    val sendMutex     = Mutex()
    /**
     * Guards transferDataList and progressMap in the four progress callbacks. handleDataInfo and
     * onDataTransferPause write the list without it.
     */
    val transferMutex = Mutex()

    var transferMode:   TransferMode? = null
    var transferId:     String? = null
    var currentObjectDetail: CurrentObjectDetail? = null
    /**
     * Set true when a capability is skipped or completes over a local hotspot; onCapabilityChanged
     * resets it to false.
     */
    var isNetworkReady  = false
    /**
     * Read once by onCapabilityChanged, which launches ResumeTask and then clears the flag.
     */
    var isResumeRequested = false
    var isRestoring     = false
    var isDataReady     = false
    var isReconnecting  = false
    var isWifiCached    = false
    var isConnectionRequestSent = false
    /**
     * Set by onCapabilityFinished, onReconnectionFailed and a TransferCompleteState result.
     */
    var isTransferCompleted = false
    /**
     * The monitor launched by startReconnectionMonitor; while it is active, no second monitor is
     * started.
     */
    var reconnectJob: Job? = null
    var pauseJob: Job? = null
    /**
     * Despite its name, previousWifi holds the Wi-Fi address and currentWifi holds the network
     * name, both taken by cacheWifiInfo.
     */
    var previousWifi:   String? = null
    var currentWifi:    String? = null

    // ── Internal helpers used by the coroutine tasks ──────────────────────────

    fun requireTransferId(): String =
        requireNotNull(transferId) { "$transferId transferId is not set yet!" }

    /**
     * The list must be non-empty, otherwise check throws IllegalStateException.
     */
    suspend fun onDataTransferPause(data: List<TransferData>) {
        check(data.isNotEmpty()) { "data should not be empty for onDataTransferPause, data: $data" }
        runIfLocal(TransferPauseState(data))
        emitValue(StateEvents.transferPaused)
        // The list is replaced only after the local update and the paused event. progressMap is
        // not reseeded from data, so reportProgress works from the last values already stored.
        transferDataList.clear()
        transferDataList.addAll(data)
        reportProgress()
    }

    suspend fun onReconnectionFailed() {
        // The event goes out first so observers hear of the failure before the manager is stopped,
        // disconnected and released.
        emitValue(StateEvents.reconnectionFailed)
        smartNetworkManager.stop()
        smartNetworkManager.disconnect(false)
        smartNetworkManager.release()
        reconnectJob?.cancel()
        reconnectJob = null
        isTransferCompleted = true
        isReconnecting = false
        // Clearing these flags lets a new connection request be sent afterwards.
        isConnectionRequestSent = false
        appLogger.log("DataReceiverRepo onReconnectionFailed")
    }

    // Polls every 5 seconds, at most 5 times, until the same Wi-Fi is back.
    suspend fun tryReconnect(): Boolean {
        // If the Wi-Fi already matches, the method returns true without waiting. Otherwise, at
        // worst it waits 5 × 5000 ms = 25 s before a final isSameWifi check.
        isReconnecting = true
        appLogger.log("Try Reconnecting  isTransferCompleted-> $isTransferCompleted")
        reconnectJob?.cancel()
        reconnectJob = null
        var attempts = 5
        while (!isSameWifi() && attempts > 0) {
            delay(5000L)
            // Each poll also publishes the current state. A changed address on the same network
            // ends the wait at once with false.
            if (resolveReconnectionState() is WifiAddressChanged) return false
            attempts--
        }
        return isSameWifi()
    }

    suspend fun onCapabilityFinished(capability: Capability) {
        // Only the last entry's capability finishing completes the transfer, so the list must be
        // non-empty here because last() throws on an empty one.
        if (capability != transferDataList.last().transferredDataInfo.capability) return
        // True when any entry is SMS or MMS; this flag and the call-log flag go to
        // TransferSummaryTask.
        val hasMessages = transferDataList.firstOrNull {
            val dataCapability = it.transferredDataInfo.capability
            dataCapability == Capability.SMS || dataCapability == Capability.MMS
        } != null
        val hasCallLogs = transferDataList.firstOrNull {
            it.transferredDataInfo.capability == Capability.CALL_LOGS
        } != null
        scope.launch(block = TransferSummaryTask(this, hasMessages, hasCallLogs, null))
        reconnectJob?.cancel()
        pauseJob?.cancel()
        // For a remote transfer, the share's session is closed on the remote client's io
        // dispatcher, and this call suspends until that finishes. Local transfers skip this step.
        val mode = transferMode
        if (mode is TransferMode.Remote) {
            @Suppress("UNCHECKED_CAST")
            val connectionId = mode.connectionId
            val client = dataTransport.remote.client
            withContext(client.dispatchers.io, SessionCloseTask(client, connectionId, null))
        }
        pauseJob = null
        reconnectJob = null
        isTransferCompleted = true
    }

    suspend fun resolveReconnectionState(): ReconnectionState {
        // The first matching case wins. A connected socket gives SocketConnected even if the Wi-Fi
        // changed. A cached name with transport 1 gone gives WifiDisconnected. A different name
        // gives WifiChanged. The same name with a non-empty address that differs from the cached
        // one gives WifiAddressChanged. Anything else is still pending.
        val status = when {
            smartNetworkManager.isConnected() -> SocketConnected(previousWifi, currentWifi)
            (currentWifi != null && !networkStatusHelper.hasTransport(1)) -> WifiDisconnected(previousWifi, currentWifi)
            (networkStatusHelper.hasTransport(1) && networkHelper.getWifiName() != currentWifi) -> WifiChanged(previousWifi, currentWifi)
            (networkStatusHelper.hasTransport(1) && networkHelper.getWifiName() == currentWifi &&
                networkHelper.getWifiAddress().isNotEmpty() && networkHelper.getWifiAddress() != previousWifi) ->
                WifiAddressChanged(previousWifi, currentWifi)
            else -> ReconnectionPending(previousWifi, currentWifi)
        }
        appLogger.log("DataReceiverRepo reconnectionState $status current Wifi: ${networkHelper.getWifiName()}")
        // Every call publishes the resolved state, so repeated polls show up on the flow.
        emitValue(StateProvider(status, 2))
        return status
    }

    suspend fun processSendRequest(packet: PowerValue) {
        // The filter runs for every packet, though only the two connection-request kinds use its
        // result.
        val capabilities = capabilityInteractor.filterSupported(supportedCapabilities)
        val packet2 = when (packet) {
            is ActionMarker -> {
                // Both connection-request kinds mark the request as sent and send the same
                // connection packet.
                isConnectionRequestSent = true
                connectionPacketBuilder.build(capabilities)
            }
            is EventPayload -> {
                isConnectionRequestSent = true
                connectionPacketBuilder.build(capabilities)
            }
            is CapabilityStart, is CapabilityRequest, is CapabilityEvent -> packetBuilder.build(packet)
            is CapabilityEnd -> packetBuilder.build(packet)
        }
        smartNetworkManager.send(packet2)
    }

    suspend fun runIfLocal(result: TransferResult) {
        // Remote or unset modes do nothing; otherwise the caller suspends until LocalUpdateTask
        // finishes.
        if (transferMode is TransferMode.Local) {
            withContext(dispatcher.io, LocalUpdateTask(this, result, null))
        }
    }

    private fun updateDataAt(
        details: DataDetails?,
        index: Int,
        function: (ObjectDetail) -> ObjectDetail,
    ) {
        // Nothing happens for a non-Bytes detail, index -1 or an index past the end; for example,
        // index 3 on a three-item list returns. The data must be mutable at runtime, because the
        // item is replaced in place.
        if (details is DefaultTicker || details !is Bytes || index == -1 || index > details.data.lastIndex) return
        (details.data as MutableList<ObjectDetail>)[index] = function(details.data[index])
    }

    fun cacheWifiInfo() {
        // This snapshot is the baseline that isSameWifi and resolveReconnectionState compare the
        // live network against.
        previousWifi = networkHelper.getWifiAddress()
        currentWifi  = networkHelper.getWifiName()
    }

    // ── TransferController ───────────────────────────────────────────────────

    override suspend fun startTransfer(
        capability: Capability, objectName: String?, thumbnailPath: String?,
        objectId: String, objectSize: Long,
    ) {
        // The running object size restarts at 0 before the lock is taken, so checkTransfer adds to
        // the new object.
        currentObjectDetail = CurrentObjectDetail(objectId, 0L)
        transferMutex.withLock {
            val idx = transferDataList.indexOfFirst { it.transferredDataInfo.capability == capability }
            if (idx == -1) return@withLock
            val data = transferDataList[idx]
            val tdi  = data.transferredDataInfo
            // The first item with an empty name is a placeholder for the starting object. If there
            // is none, or the details are not Bytes, the index is -1 and nothing is changed.
            val emptyIdx = (tdi.dataDetails as? Bytes)?.data?.indexOfFirst { it.name.isEmpty() } ?: -1
            updateDataAt(
                tdi.dataDetails, emptyIdx,
                ObjectStartedUpdate(this, thumbnailPath, emptyIdx, objectName, objectSize),
            )
            tdi.currentObjectDetail = currentObjectDetail
            // Progress counts skipped bytes as done; for example, 400 transferred and 100 skipped
            // give a size of 500 for the estimate.
            val size = tdi.transferredSize + tdi.skippedSizeOrCount
            val count = tdi.totalCount
            val estimate = transferTimeCalculation.estimate(capability, count, size)
            progressMap[capability] = DataAndTime(estimate, size, count)
            reportProgress()
        }
    }

    override suspend fun checkTransfer(capability: Capability, objectId: String, transferredSize: Long) {
        // Adds this chunk to the running object size, so 1000 plus 250 gives 1250. A null detail
        // stays null.
        currentObjectDetail = currentObjectDetail?.let { it.copy(size = it.size + transferredSize) }
        transferMutex.withLock {
            val idx = transferDataList.indexOfFirst { it.transferredDataInfo.capability == capability }
            if (idx == -1) return@withLock
            val data = transferDataList[idx]
            val info = data.transferredDataInfo
            // The entry's total grows by the same chunk before progress is recomputed.
            info.transferredSize += transferredSize
            updateDataAt(info.dataDetails, objectIndexMap[objectId] ?: -1, SizeUpdater(this, transferredSize, 5))
            info.currentObjectDetail = currentObjectDetail
            val size = info.transferredSize + info.skippedSizeOrCount
            val count = info.totalCount
            val estimate = transferTimeCalculation.estimate(capability, count, size)
            progressMap[capability] = DataAndTime(estimate, size, count)
            reportProgress()
        }
    }

    override suspend fun retryTransfer(
        capability: Capability, objectName: String?, errorMessage: String?, objectId: String, objectSize: Long,
    ) {
        // A saved file (its path here) is recorded in the history of transferred files.
        if (errorMessage != null) scope.launch(block = ReceiverLogLambda(this, transfer.FileInfo(name = java.io.File(errorMessage).name, path = errorMessage, size = objectSize, capability = capability)))
        // sendMutex is taken first, so retries are serialized with any other holder of sendMutex.
        sendMutex.withLock {
            transferMutex.withLock {
                val idx = transferDataList.indexOfFirst { it.transferredDataInfo.capability == capability }
                if (idx == -1) return@withLock
                val data = transferDataList[idx]
                val info = data.transferredDataInfo
                // failureCount grows by one only when errorMessage is non-null.
                info.failureCount += if (errorMessage != null) 1 else 0
                // A null objectName is recorded as an empty string.
                data.transferredFileHistory.add(objectName ?: "")
                updateDataAt(info.dataDetails, objectIndexMap[objectId] ?: -1, FailureUpdater(25, errorMessage, this))
                val size = info.transferredSize + info.skippedSizeOrCount
                val count = info.totalCount
                val estimate = transferTimeCalculation.estimate(capability, count, size)
                progressMap[capability] = DataAndTime(estimate, size, count)
                reportProgress()
            }
        }
    }

    override suspend fun process(packet: CapabilityState) {
        // Any exception in this block is caught and discarded, so a failing packet never escapes
        // to the parser.
        runCatching {
            val capability = packet.capability
            transferMutex.withLock {
                val idx = transferDataList.indexOfFirst { it.transferredDataInfo.capability == capability }
                if (idx == -1) return@withLock
                val data = transferDataList[idx]
                val updated = when (packet) {
                    is CapabilityStarted -> {
                        transferTimeCalculation.onStart()
                        packetDataHolder.hasPendingData()
                        transferStateBuilder.started(packet, data)
                    }
                    is CapabilityCompleted -> {
                        transferTimeCalculation.onStop()
                        val mode = transferMode
                        // On a local hotspot, completion only marks the network ready and emits
                        // event kind 0. Every other mode goes through onCapabilityChanged, which
                        // launches the finish and resume tasks.
                        if (mode is TransferMode.Local && mode.connectionType == LocalConnectionType.HOTSPOT) {
                            isNetworkReady = true
                            emitValue(CapabilityEventState(packet, 0))
                        } else {
                            onCapabilityChanged(packet.capability)
                        }
                        packetDataHolder.hasPendingData()
                        transferStateBuilder.withStatus(data, TransferStatus.TRANSFERRED)
                    }
                    is CapabilitySkipped -> {
                        transferTimeCalculation.onStop()
                        isNetworkReady = true
                        emitValue(CapabilityEventState(packet, 1))
                        packetDataHolder.hasPendingData()
                        transferStateBuilder.skipped(data)
                    }
                    else -> return@withLock
                }
                // The rebuilt entry replaces the old one, and progress is computed from the
                // rebuilt values.
                transferDataList[idx] = updated
                val info = updated.transferredDataInfo
                val size = info.transferredSize + info.skippedSizeOrCount
                val count = info.totalCount
                val estimate = transferTimeCalculation.estimate(capability, count, size)
                progressMap[capability] = DataAndTime(estimate, size, count)
                reportProgress()
            }
        }
    }

    // ── NetworkListener ───────────────────────────────────────────────────────

    override fun onIdle() {}

    override fun clear() {}

    override suspend fun onPacketReceived(packet: Packet): Boolean {
        // While no mode is set, packets are not parsed and the method reports false; otherwise it
        // returns the parser's result.
        val mode = transferMode ?: return false
        return dataParse.parse(packet, this, this, this, mode)
    }

    override fun onEvent(connectionInfo: ConnectionRequestReceived) {
        // The Wi-Fi is cached before the task launches, so reconnection checks have a baseline.
        cacheWifiInfo()
        isDataReady = packetDataHolder.hasPendingData()
        scope.launch(block = ConnectionInfoTask(this, connectionInfo, null))
    }

    // ── TransferEventSink ─────────────────────────────────────────────────────

    override fun startReceiving() {
        // The monitor starts before the receiving task; if a monitor is already active it is
        // reused.
        startReconnectionMonitor()
        scope.launch(block = ReceivingTask(this, null))
    }

    override fun connectToHost(hostIP: String) {
        scope.launch(block = HostConnectionTask(this, hostIP, null))
    }

    override fun connectSocket(aHost: String, sock: ClientSocket) {
        scope.launch(block = SocketConnectionTask(this, aHost, sock, null))
    }

    // ── FileSelectionListener ────────────────────────────────────────────────

    override fun onFilesSelected(
        capability: Capability,
        sourceData: List<*>,
        savedData: List<*>,
        list: List<*>?,
    ) {
        // Blocks the calling thread until FileSelectionTask finishes.
        runBlocking(block = FileSelectionTask(this, capability, sourceData, list, savedData, null))
    }

    // ── Data info ─────────────────────────────────────────────────────────────

    fun onCapabilityChanged(capability: Capability) {
        // The finish task is launched and not awaited, so the flags below change before it runs.
        scope.launch(block = CapabilityFinishedTask(this, capability, null))
        isNetworkReady = false
        if (isResumeRequested) {
            scope.launch(block = ResumeTask(this, null))
            isResumeRequested = false
        }
    }

    /**
     * What a packet carries (PacketDispatcher): the transfer's entries replace the list, seeding
     * each capability's progress; the sender's end marks the transfer completed; an accepted
     * connection caches the Wi-Fi; every result is published on transferredDataFlow for the
     * receiver's screens.
     */
    fun handleDataInfo(result: Any) {
        when (result) {
            is TransferStarted -> {
                // Each capability's progress is seeded from its incoming entry before the entries
                // replace the list.
                for (data in result.data) {
                    with(data.transferredDataInfo) {
                        val estimate = transferTimeCalculation.estimate(capability, totalCount, transferredSize + skippedSizeOrCount)
                        progressMap[capability] = DataAndTime(estimate, transferredSize + skippedSizeOrCount, totalCount)
                    }
                }
                transferDataList.clear(); transferDataList.addAll(result.data)
                isWifiCached = true
            }
            is TransferCompleteState -> isTransferCompleted = true
            is ConnectionAccepted -> {
                isDataReady = packetDataHolder.hasPendingData()
                cacheWifiInfo()
            }
        }
        // Every result, including the three kinds above, is published without suspending the
        // caller.
        emitAsync { result }
    }

    // ── Public actions ────────────────────────────────────────────────────────

    fun stopTransfer() {
        // pauseJob is cancelled right after the stop task is launched, without waiting for that
        // task.
        scope.launch(block = StopTransferTask(this, null))
        pauseJob?.cancel()
    }

    suspend fun emitValue(action: () -> Any?) {
        // The action is evaluated only at emit time. transferredDataFlow buffers five extra values
        // with DROP_OLDEST, so this call does not suspend; with no subscribers, the value is
        // simply dropped.
        transferredDataFlow.emit(action())
    }

    fun emitAsync(action: () -> Any?) {
        // Returns at once; the emit happens later on the scope.
        scope.launch { emitValue(action) }
    }

    suspend fun setTransferMode(mode: TransferMode?) {
        // A remote share's receiver polls the share's channel (ReceiverInitLambda); a local one
        // listens for the sender.
        if (mode is TransferMode.Remote) withContext(dispatcher.io, ReceiverInitLambda(this, mode))
        else withContext(dispatcher.io, TransferModeTask(this, mode, null))
    }

    /**
     * All four checks must hold. If the cached address differs from the live one, the result is
     * false even when the network name is unchanged.
     */
    fun isSameWifi(): Boolean =
        networkStatusHelper.hasTransport(1) &&
        networkHelper.getWifiAddress().isNotEmpty() &&
        previousWifi == networkHelper.getWifiAddress() &&
        networkHelper.getWifiName() == currentWifi

    fun startReconnectionMonitor() {
        // A finished or cancelled monitor does not count as active, so a new one can be started.
        if (reconnectJob?.isActive == true) return
        // Blocks the calling thread while the preparation runs, so it completes before the monitor
        // starts.
        runBlocking(block = ReconnectionPrepareTask(this, null))
        reconnectJob = scope.launch(block = ReconnectionMonitorTask(this, null))
    }

    // ── Progress reporting ────────────────────────────────────────────────────

    suspend fun reportProgress() {
        // The callbacks call this while holding transferMutex, so the lock order is always
        // transferMutex, then progressMutex.
        progressMutex.withLock {
            val (progress, hasChanged) = transferTimeCalculation.calculate(progressMap)
            // The local screen is refreshed with size and formatted remaining time only when
            // calculate reports a change.
            if (hasChanged) {
                runIfLocal(
                    UIProgress(progress.size, formatter.formatRemainingTime(RemainingTime(progress.time))),
                )
            }
            // A ProgressEvent is emitted on every call, whether or not the progress changed.
            emitValue(ProgressEvent(22, this, progress))
        }
    }
}
