/*
 * Runs the sending side of a device-to-device transfer. It starts mDNS discovery and a TCP server,
 * connects to the receiver, and hands incoming packets to PacketHandler, whose events
 * handleStateEvent routes. Each capability's progress is kept in transferDataList, which process,
 * onDataSaved and buildTransferData update, and each change goes out as DataInfo on eventFlow or
 * stateFlow. connectedIp and connectedWifi hold the network seen in prepareTransfer or on
 * SocketConnected, and tryReconnect and evaluateReconnectionState compare the current network with
 * them. The transferCompleted and isReconnecting flags are shared by callbacks and coroutines in
 * one scope, and they decide whether a new socket connection starts another reconnect attempt.
 */
package app.transfer6

import app.connection2.ConnectionSenderInfo
import app.storage.TransferBatch
import sharing.remote.DataSentRepository
import sharing.remote.DataTransferRepository

import android.net.NetworkCapabilities
import app.request.CapabilityCompleted
import app.request.CapabilitySkipped
import app.request.DefaultTicker
import app.request.fromKey
import com.zalrozo.migration.internal.data.model.KDTData
import androidx.lifecycle.o_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Data transfer repository for the sender side.
 * Handles the socket connection and reconnection, capability transfer events
 * and building the transfer data from KDT data.
 */
class DataSenderRepository(
    private val dispatcher: EventLogger,
    val smartNetworkManager: SocketServerManager,
    private val discoveryAgent: ContactChangeTracker,
    val senderPacketsBuilder: SenderPacketsBuilder,
    packetBuilder: CapabilityPacketHandler,
    private val dataParse: PacketHandler,
    val packetDataHolder: DeviceInfoStore,
    val appLogger: AppLogger,
    private val transferSessionRepository: TransferSessionRepository,
    val capabilitiesDataSender: AlbumSyncer,
    val senderTransferStateBuilder: SenderTransferStateBuilder,
    val dataTransport: JsonConverterFactory,
    private val kdtMapper: TransferFailureHandler,
    senderDataPersistenceInteractor: PersistenceInteractor,
    val capabilityInteractor: CapabilityInteractor,
    private val networkStatusHelper: ConnectivityMonitor,
    private val networkHelper: WifiInfoProvider,
) : AppSyncService, NetworkListener, TransferEventSink,
    DataSenderListener, TransferEventListener {

    /**
     * Empty until setupSession, onEvent or a SocketConnected event fills it with the receiver's
     * IP; connectToHost and onHostDiscovered both use it as the host.
     */
    var remoteDeviceId = ""
    /**
     * -1 until setupSession stores the real port; connectToHost passes it as the connection type
     * argument.
     */
    var port = -1
    /**
     * Baseline local IP and Wi-Fi SSID, taken in prepareTransfer and again on SocketConnected;
     * isNetworkUnchanged and evaluateReconnectionState compare the current network against these
     * two.
     */
    private var connectedIp: String? = null
    private var connectedWifi: String? = null
    internal var transferMode: TransferMode? = null
    /**
     * Set from PauseResume events; while true, stopTransferProcess refuses a CloneTransfer.
     */
    private var paused = false
    var awaitingInitialData = true
    /**
     * Key of the capability last skipped through skipCapability; buildTransferData keeps the local
     * record for it in a clone transfer, then resets it to null.
     */
    private var currentCapabilityKey: String? = null
    var isReconnecting: Boolean = false
    /**
     * Set once the transfer ends, is disconnected or reconnection fails; onSocketConnected does
     * nothing while it is true, and prepareTransfer clears it.
     */
    var transferCompleted: Boolean = false
    /**
     * One record per capability, found by linear search on its capability; in a clone transfer its
     * positions are matched by index against buildTransferData's new list.
     */
    val transferDataList = mutableListOf<TransferredData>()

    /**
     * Every coroutine launched here shares this scope, so keep-alive, reconnect and emission jobs
     * run on the logger's dispatcher unless they switch context.
     */
    private val scope = CoroutineScope(
        dispatcher.coroutineDispatcher + AwaitHelper.newJob()
    )
    var wifiConnected: Boolean = false
    /**
     * Both shared flows are created without replay or buffer, so emit suspends until every current
     * collector takes the value, and a value emitted with no collector is dropped.
     */
    val stateFlow = MutableSharedFlow<Any>()
    /**
     * Starts at ErrorState.INSTANCE and is overwritten with each DiscoveredDevicesUpdated from the
     * discovery listener.
     */
    val transferStateStore = MutableStateFlow<Any>(ErrorState.INSTANCE)
    /**
     * Reading this lateinit property before prepareTransfer's coroutine assigns it throws
     * UninitializedPropertyAccessException, which buildTransferData would hit.
     */
    lateinit var transferType: RouteState
    /**
     * The keep-alive job from ensureReconnecting; tryReconnect, onReconnectionFailed and
     * restartTransfer cancel it and set it to null, so ensureReconnecting can start a fresh one.
     */
    private var transferJob: Job? = null
    /**
     * Filled from ProtocolVersionReceived events and sent with every DataInfo.
     */
    var senderName: String = ""

    val eventFlow = MutableSharedFlow<Any?>()
    internal val lazyDataSource = lazy(SwitchLambda(this, 6))

    private val wifiStateObserver = o_2(this, 1)

    init {
        // The receivers that the discovery finds, as the searching screen reads them.
        discoveryAgent.setDiscoveryListener(DiscoveryListener { transferStateStore.value = DiscoveredDevicesUpdated(it) })
    }

    /**
     * Restarts discovery in the background; the stopDiscovery it calls stops any running discovery
     * and then starts mDNS again.
     */
    fun launchDiscovery() {
        scope.launch {
            stopDiscovery()
        }
    }


    /**
     * Stopping first keeps two discovery runs from overlapping. The observer is added on the main
     * thread because androidx Lifecycle requires observer changes there.
     */
    suspend fun stopDiscovery() {
        discoveryAgent.stopDiscovery()
        discoveryAgent.startDiscoveryUsingMdns()
        withContext(Dispatchers.Main) { discoveryAgent.lifecycle().addObserver(wifiStateObserver) }
    }


    /**
     * Event kinds other than the two handled leave discovery as it is.
     */
    fun onDiscoveryEvent(event: CapitalizationMapper) {
        when (event) {
            is PacketChannel -> {
                // Ends discovery once this event arrives and detaches the Wi-Fi observer, again on
                // the main thread.
                discoveryAgent.stopDiscovery()
                scope.launch(Dispatchers.Main) { discoveryAgent.lifecycle().removeObserver(wifiStateObserver) }
            }

            is CategoryUpdate -> {
                // After this, discovered devices no longer reach transferStateStore.
                discoveryAgent.setDiscoveryListener(null)
            }
        }
    }

    /**
     * Port and remoteDeviceId are stored and this repository is made the listener before the
     * server restarts, so callbacks from the new server find them in place.
     */
    fun setupSession(remoteDeviceId: String, port: Int, transferMode: LocalTransfer) {
        this.transferMode = transferMode
        smartNetworkManager.apply {
            smartNetworkListener = this@DataSenderRepository
            this@DataSenderRepository.port = port
            this@DataSenderRepository.remoteDeviceId = remoteDeviceId
            stopTcpSocket()
            startTcpServer()
        }
    }

    fun prepareTransfer(transferType: RouteState, apkMode: ApkMode) {
        transferCompleted = false
        // Captures the current IP and SSID as the baseline for later reconnection checks.
        connectedIp = networkHelper.localIpAddress()
        connectedWifi = networkHelper.currentSsid()
        transferSessionRepository.transferMode = apkMode
        // transferType is assigned inside the coroutine, so it is readable only after the
        // coroutine runs; stopTransferProcess then throws if a clone transfer is paused.
        scope.launch {
            this@DataSenderRepository.transferType = transferType
            stopTransferProcess(transferType)
        }
    }

    override suspend fun processReceivedPacket(packet: PacketFrame) {
        dataParse.handlePackets(frame = packet, sender = this, callback = this)
    }

    fun getTransferMode(): TransferMode {
        // Throws IllegalStateException until transferMode has been set, as setupSession does.
        return checkNotNull(transferMode) { "expected value for transferMode is null" }
    }

    override fun startListening() {
        scope.launch {
            capabilitiesDataSender.checkAndProcessNextCapability()
        }
    }

    /**
     * The discovered address is not read; reachability is checked for remoteDeviceId, and no
     * connect starts while a reconnect loop holds isReconnecting.
     */
    override fun onHostDiscovered(hostIP: String) {
        scope.launch {
            if (smartNetworkManager.isDeviceReachable(ip = remoteDeviceId) && !isReconnecting) {
                connectToHost()
            }
        }
    }

    override fun onEvent(connectionInfo: ConnectionRequestReceived) {
        // requireNotNull throws IllegalArgumentException when no device information has been
        // stored yet.
        val deviceInfo = requireNotNull(packetDataHolder.loadDeviceInformation())
        this.remoteDeviceId = deviceInfo.networkInterface.ip
        scope.launch {
            connectToHost()
        }
    }

    override fun connectToHost() {
        smartNetworkManager.connectToHost(
            type = port,
            host = remoteDeviceId
        )
    }

    override fun onSocketConnected(aHost: String, sock: ConnectionManager) {
        // runBlocking blocks the socket callback's thread until the log line is written.
        runBlocking {
            appLogger.writeLog("On socket connected *****")
        }
        // After the transfer has finished, failed or been disconnected, new socket connections are
        // ignored.
        if (!transferCompleted) {
            // With wifiConnected set by SocketConnected, a connection triggers a reconnect check:
            // tryReconnect waits for the baseline network, then connects again. Without it, the
            // capability sender handles a capability skip instead.
            if (wifiConnected) {
                if (isReconnecting.not() && transferCompleted.not()) {
                    scope.launch {
                        if (tryReconnect()) {
                            isReconnecting = false
                            connectToHost()
                        } else {
                            onReconnectionFailed()
                        }
                    }
                }
            } else {
                scope.launch {
                    capabilitiesDataSender.processCapabilitySkip()
                }
            }
        }
    }

    /**
     * The order matters. transferCompleted is set first so a socket connection arriving during
     * shutdown is ignored by onSocketConnected. The UI then learns of the disconnect before the
     * TCP socket, UDP server and TCP server stop and the keep-alive is cancelled.
     */
    suspend fun onReconnectionFailed() {
        transferCompleted = true
        isReconnecting = false
        stateFlow.emit(
            Disconnect(
                disconnectionType = DisconnectionType.INTERNAL
            )
        )
        smartNetworkManager.stopTcpSocket()
        smartNetworkManager.toggleUdpServer(false)
        smartNetworkManager.stopTcpServer()
        transferJob?.cancel()
        transferJob = null
        appLogger.writeLog("DataSenderRepository onReconnectionFailed")
    }

    /** Ready for another transfer: the last one's keep-alive and capability job stop and its records go. */
    fun restartTransfer() {
        transferJob?.cancel()
        transferJob = null
        capabilitiesDataSender.job?.cancel()
        transferDataList.clear()
        isReconnecting = false
    }

    /**
     * While the socket is still connected, the baseline is reported as Connected. Otherwise the
     * branches are tried in order, so lost Wi-Fi wins over a changed SSID. Example: baseline SSID
     * "home" with Wi-Fi present on "guest" gives ConnectedWithDifferentNetwork, and the same SSID
     * with a new non-empty local IP gives IpAddressChanged. With no baseline SSID and no Wi-Fi, no
     * branch matches and the result is Reconnecting.
     */
    suspend fun evaluateReconnectionState(): NetworkState {
        val networkState: NetworkState = if (smartNetworkManager.isConnected) {
            Connected(connectedIp, connectedWifi)
        } else {
            when {
                connectedWifi != null && !networkStatusHelper.hasTransport2(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    NoNetworkConnected(lastIpAddress = connectedIp, lastWifiSsid = connectedWifi)
                }

                networkStatusHelper.hasTransport2(NetworkCapabilities.TRANSPORT_WIFI) && networkHelper.currentSsid() != connectedWifi -> {
                    ConnectedWithDifferentNetwork(
                        lastIpAddress = connectedIp,
                        lastWifiSsid = connectedWifi
                    )
                }

                networkStatusHelper.hasTransport2(NetworkCapabilities.TRANSPORT_WIFI) && networkHelper.currentSsid() == connectedWifi -> {
                    // An empty local IP means no address yet, which counts as still reconnecting
                    // rather than as changed.
                    if (networkHelper.localIpAddress().isNotEmpty() && networkHelper.localIpAddress() != connectedIp) {
                        IpAddressChanged(lastIpAddress = connectedIp, lastWifiSsid = connectedWifi)
                    } else {
                        Reconnecting(
                            lastIpAddress = connectedIp,
                            lastWifiSsid = connectedWifi
                        )
                    }
                }

                else -> {
                    Reconnecting(
                        lastIpAddress = connectedIp,
                        lastWifiSsid = connectedWifi
                    )
                }
            }
        }
        val currentSSID = networkHelper.currentSsid()
        appLogger.writeLog("DataSenderRepository reconnectionState $networkState currentWiFi: $currentSSID")
        // The state is emitted before it is returned, so stateFlow collectors see every round of
        // tryReconnect.
        stateFlow.emit(
            ReconnectionEvent(
                networkState = networkState
            )
        )
        return networkState
    }

    /**
     * The list is mapped inside the coroutine, so the emitted DataInfo reflects the list when the
     * coroutine runs, not when this was called.
     */
    fun notifyDataChanged() {
        scope.launch {
            eventFlow.emit(
                value = DataInfo(
                    data = transferDataList.map { it.transferredDataInfo },
                    senderDeviceName = senderName
                )
            )
        }
    }

    /**
     * Events for a capability with no record are ignored. Each handled event goes to eventFlow in
     * its own coroutine, so that emission can land after the list is updated and DataInfo is sent.
     */
    override suspend fun process(event: DataProvider) {
        val transferredDataInfo = event.getCurrentData()
        val index = transferDataList.indexOfFirst {
            it.transferredDataInfo.capability == transferredDataInfo
        }

        if (index != -1) {
            val transferredData = transferDataList[index]
            val updatedTransferredData: TransferredData = when (event) {
                is CapabilityStart -> {
                    scope.launch {
                        eventFlow.emit(event)
                    }
                    packetDataHolder.isAndroidDevice()
                    senderTransferStateBuilder.onCapabilityStarted(
                        event = event,
                        transferredData = transferredData,
                    )
                }

                is CapabilityCompleted -> {
                    scope.launch {
                        eventFlow.emit(event)
                    }
                    packetDataHolder.isAndroidDevice()
                    senderTransferStateBuilder.onCapabilityCompleted(
                        transferredData = transferredData,
                        transferState = TransferState.TRANSFERRED
                    )
                }

                is CapabilitySkipped -> {
                    scope.launch {
                        eventFlow.emit(event)
                    }
                    packetDataHolder.isAndroidDevice()
                    senderTransferStateBuilder.onCapabilitySkipped(
                        transferredData = transferredData,
                    )
                }

                // Other progress events leave the record as it is.
                else -> transferredData
            }
            // Replacing by index keeps the record in place, so the order the screens show stays
            // stable.
            transferDataList[index] = updatedTransferredData
            notifyDataChanged()
        }
    }

    // The receiver's saved (and failed) item lists arrive untyped, as FileSelectionListener
    // passes them; they hold the items' names.
    @Suppress("UNCHECKED_CAST")
    override fun onFilesSelected(capability: Capability, sourceData: List<*>, savedData: List<*>, failedData: List<*>?) =
        onDataSaved(capability, sourceData as List<String>, savedData as List<String>, failedData as List<String>?)

    fun onDataSaved(
        capability: Capability,
        sourceData: List<String>,
        savedData: List<String>,
        failedData: List<String>?
    ) {
        // Worked example: a record with currentCount 3 and failureCount 0 that gets two saved
        // names and one failed name becomes currentCount 5 and failureCount 1, and its item list
        // grows by three entries.
        val index = transferDataList.indexOfFirst {
            it.transferredDataInfo.capability == capability
        }
        if (index != -1) {
            val transferredData = transferDataList[index]
            val mergedData = ArrayList<Any>().apply {
                addAll(transferredData.transferredData)
                addAll(savedData)
                // A null failed list adds nothing and leaves failureCount unchanged.
                addAll(failedData ?: emptyList())
            }
            val transferredDataInfo = transferredData.transferredDataInfo
            transferDataList[index] = transferredData.copy(
                transferredData = mergedData,
                transferredDataInfo = transferredDataInfo.copy(
                    currentCount = transferredDataInfo.currentCount + savedData.size,
                    failureCount = transferredDataInfo.failureCount + (failedData?.size ?: 0)
                )
            )
            notifyDataChanged()
        }
    }

    override suspend fun checkTransfer(
        transferredDataInfo: Capability,
        remoteDeviceName: String,
        failureCount: Long
    ) {
        // runBlocking blocks the calling thread until the failure handler finishes, even though
        // this function suspends. failureCount is narrowed with toInt, so values beyond the Int
        // range wrap.
        runBlocking {
            kdtMapper.onFailureEvent(
                dataTransferInteractor = this@DataSenderRepository,
                failureCount = failureCount.toInt(),
                transferredData = transferredDataInfo,
                capabilityInteractor = capabilityInteractor,
                deviceId = remoteDeviceName,
            )
        }
    }

    override suspend fun retryTransfer(
        transferredDataInfo: Capability,
        type: String,
        remoteDeviceName: String,
        deviceId: String,
        failureCount: Long
    ) {
        runBlocking {
            // Uses the same narrowing as checkTransfer; remoteDeviceName goes to the handler as
            // its destination host.
            kdtMapper.onRetryEvent(
                dataTransferInteractor = this@DataSenderRepository,
                failureCount = failureCount.toInt(),
                transferredData = transferredDataInfo,
                destinationHost = remoteDeviceName,
                deviceId = deviceId,
                capabilityInteractor = capabilityInteractor
            )
        }
    }

    /**
     * Does nothing on the sender side; the interface call returns at once.
     */
    override suspend fun startTransfer(
        transferredDataInfo: Capability,
        deviceId: String,
        deviceName: String,
        transferSource: String,
        failureCount: Long
    ) {
    }

    override fun clear() {
    }

    suspend fun skipCapability(capability: Capability) {
        // The key is stored before processing so buildTransferData can recognise this capability
        // later. process marks its record skipped, and the next capability starts in a separate
        // coroutine.
        currentCapabilityKey = capability.key
        process(CapabilitySkipped(capability))
        scope.launch {
            startCapability(capability)
        }
    }

    fun startCapability(capability: Capability) {
        // Only a CloneTransfer goes on to the next capability; for other transfer types the call
        // does nothing. The job is stored on the sender so restartTransfer can cancel it.
        if (capabilitiesDataSender.transferType is CloneTransfer) {
            capabilitiesDataSender.job = capabilitiesDataSender.scope.launch {
                capabilitiesDataSender.checkAndProcessNextCapability()
            }
        }
    }

    // The receiver's snapshot (KDTData) names its fields by their JSON keys: name, current,
    // total, skipped, start_time, status, failed, sent and current_detail.
    suspend fun buildTransferData(transferredDataList: List<KDTData>) {
        // Each KDTData becomes a new TransferredData whose end time is the moment of mapping; byte
        // size is left unknown (-1) and time left is 0.
        val newDataList = transferredDataList.map { data ->
            val details = data.details.toMutableList<Any>()
            val startTime = data.transferStartTime.toLong()
            val timestamp = System.currentTimeMillis()
            val key = data.capability
            // An unrecognised key maps to Capability.UNKNOWN instead of failing.
            val capability = Capability.findByKey(key) ?: Capability.UNKNOWN
            val totalItems = data.total.toLong()
            val failedItems = data.failed.toInt()
            val transferredItems = data.current.toLong()
            val skippedSizeOrCount = data.skipped.toLong()

            val transferStateKey = data.transferStatus
            val transferState = TransferState.fromKey(value = transferStateKey)
            val capabilityType = Capability.findByKey(key) ?: Capability.UNKNOWN
            val apkMode = transferSessionRepository.transferMode
            // For apps, plannability depends on the APK mode: APK_MODE_SIZE is plannable and
            // APK_MODE_LIST is not. Every other capability asks the capability interactor.
            val isCapabilityPlannable = if (capabilityType == Capability.APPS) {
                when (apkMode) {
                    ApkMode.APK_MODE_SIZE -> true
                    ApkMode.APK_MODE_LIST -> false
                }
            } else {
                capabilityInteractor.isPlannable(capabilityType)
            }

            // Plannable capabilities get an empty planned list to fill; all others share the
            // DefaultTicker instance.
            val itemDetails = when {
                isCapabilityPlannable -> PlannedDataInfo(mutableListOf())
                else -> DefaultTicker.instance
            }
            val currentItem = data.kdtCurrentDetail?.let { CurrentObjectDetail(id = it.currentId, size = it.currentSize) }
            TransferredDataInfo(
                capability = capability,
                currentCount = transferredItems,
                failureCount = failedItems,
                totalCount = totalItems,
                totalByteSize = -1L,
                skippedSizeOrCount = skippedSizeOrCount,
                timeLeft = 0L,
                state = transferState,
                currentObjectDetail = currentItem,
                dataDetails = itemDetails,
            ).let { transferredDataInfo ->
                TransferredData(
                    transferredData = details,
                    startTime = startTime,
                    endTime = timestamp,
                    transferredDataInfo = transferredDataInfo,
                )
            }
        }.toMutableList()
        // In a clone transfer, records are matched by index. Where the old record at i is the
        // skipped capability, it replaces the new record at i, the receiver is told that
        // capability completed, and awaitingInitialData drops to false. The old list is then
        // cleared so only the merged list remains, while other transfer types append the new
        // records to the existing ones.
        if (transferType is CloneTransfer) {
            for (i in 0 until transferDataList.size) {
                if (currentCapabilityKey == transferDataList[i].transferredDataInfo.capability.key) {
                    newDataList[i] = transferDataList[i]
                    val trackMessage = CapabilityCompletedCommand(
                        capability = transferDataList[i].transferredDataInfo.capability
                    )
                    sendTransferRequest(
                        command = trackMessage,
                        transferMode = getTransferMode()
                    )
                    awaitingInitialData = false
                }
            }
            transferDataList.clear()
        }
        this.transferDataList.addAll(newDataList)
        stateFlow.emit(
            DataInfo(
                data = transferDataList.map { it.transferredDataInfo },
                senderDeviceName = senderName
            )
        )

        // Holds one entry per capability; if two records share a capability, the later one wins.
        val newResumeData = buildMap<Capability, TransferredDataDetails> {
            transferDataList.forEach { item ->
                val transferredDataInfo1 = item.transferredDataInfo
                put(
                    transferredDataInfo1.capability, TransferredDataDetails(
                        state = transferredDataInfo1.state,
                        transferredDetails = item.transferredData.map { it.toString() },
                        currentObjectDetail = transferredDataInfo1.currentObjectDetail
                    )
                )
            }
        }

        // Cleared so a later snapshot does not keep an old record again.
        currentCapabilityKey = null
        // The capability sender starts again from the resume data (ResumeDataTransfer).
        scope.launch { ResumeDataTransfer(this@DataSenderRepository, newResumeData)() }
    }

    /**
     * A read-only view, so collectors cannot emit into stateFlow.
     */
    fun getStateFlow(): SharedFlow<Any> {
        return stateFlow.asSharedFlow()
    }

    private fun isNetworkUnchanged(): Boolean {
        // True only when Wi-Fi is present, the device has a local IP, and both the IP and the SSID
        // equal the baseline. Example: same SSID but a different local IP gives false.
        return networkStatusHelper.hasTransport2(NetworkCapabilities.TRANSPORT_WIFI) && networkHelper.localIpAddress().isNotEmpty() && connectedIp == networkHelper.localIpAddress() && networkHelper.currentSsid() == connectedWifi
    }

    /**
     * Sets isReconnecting before any wait, so onHostDiscovered and onSocketConnected do not start
     * a second connect while this loop runs. onSocketConnected clears the flag after a successful
     * attempt, and onReconnectionFailed clears it after a failed one.
     */
    suspend fun tryReconnect(): Boolean {
        isReconnecting = true
        appLogger.writeLog("Try Reconnecting  isTransferCompleted-> $transferCompleted")
        transferJob?.cancel()
        transferJob = null
        // At most five rounds of five seconds, so about 25 seconds of waiting before it gives up,
        // and an IP change ends it at once with false. If the network already matches the
        // baseline, it returns true without waiting.
        var count = 5
        while (isNetworkUnchanged().not() && count > 0) {
            delay(5 * 1000.toLong())
            val state = evaluateReconnectionState()
            if (state is IpAddressChanged) {
                return false
            }
            count--
        }
        return isNetworkUnchanged()
    }

    /** Sends [transferType]'s capabilities: their records are built, then TransferController starts. */
    suspend fun startTransfer(transferType: RouteState, apkMode: ApkMode) {
        CapabilityInfoCollector(this, transferType, apkMode).collect()
    }

    /** The transfer id check (stopTransferProcess) before the capabilities go out. */
    suspend fun checkTransferId(listener: DataSenderRepository, transferType: RouteState) {
        listener.stopTransferProcess(transferType)
    }

    private suspend fun stopTransferProcess(transferType: RouteState) {
        // Throws IllegalArgumentException only when a pause is in effect and the transfer is a
        // clone; otherwise it returns with no effect.
        require(!(paused && transferType is CloneTransfer)) { "null transferId is not set yet!" }
    }

    suspend fun sendTransferRequest(
        command: CoroutineHelper,
        transferMode: TransferMode
    ) {
        // The packet is built and written on the logger's dispatcher, whatever context the caller
        // is on.
        withContext(dispatcher.coroutineDispatcher) {
            val packetFrame = senderPacketsBuilder.createTransferRequestPacket(
                transferId = command,
                transferMode = transferMode
            )

            // A remote share's command goes to its channel as text (CommandDispatchLambda's remote
            // branch); a local one over the socket.
            val isSent = if (transferMode is RemoteTransfer) {
                ((dataTransport.transferRepository as DataTransferRepository).dataWriter as DataSentRepository).sendData(
                    TransferBatch((transferMode.data as ConnectionSenderInfo).channelId, listOf(app.storage.TransferData(packetFrame.type, String(packetFrame.data, Charsets.UTF_8))))
                )
            } else dataTransport.writeData(
                packetFrame = packetFrame
            )
            // A false result from either path is not logged and is not reported to the caller.
            if (isSent) {
                appLogger.writeLog("sendTransferRequest Success $command locally")
            }
        }
    }

    suspend fun handleStateEvent(event: TransferEvent) {
        // Event kinds not listed here are ignored.
        when (event) {
            is TwoWayConverter -> {
                // getTransferMode throws if no mode is set; the mode decides which start-transfer
                // command goes out.
                when (getTransferMode()) {
                    is RemoteTransfer -> sendTransferRequest(
                        command = SendStartTransferPacketToRemote(selectedCapabilities = event.transferredDataInfo),
                        transferMode = getTransferMode()
                    )

                    is LocalTransfer -> sendTransferRequest(
                        command = SendStartTransferPacketToReceiver(selectedCapabilities = event.transferredDataInfo),
                        transferMode = getTransferMode()
                    )
                }
            }

            is SocketConnected -> {
                // The receiver's address and the current IP and SSID become the new baseline for
                // reconnection checks, and wifiConnected decides how onSocketConnected treats
                // later connections.
                val deviceInfo = requireNotNull(packetDataHolder.loadDeviceInformation())
                remoteDeviceId = deviceInfo.networkInterface.ip
                connectedWifi = networkHelper.currentSsid()
                connectedIp = networkHelper.localIpAddress()
                wifiConnected = packetDataHolder.isAndroidDevice()
                ensureReconnecting()
                stateFlow.emit(event)
            }

            is AnimationRunner -> {
                // With no socket handler there is nothing to close, but the event is still
                // emitted.
                val socketHandler = smartNetworkManager.getSocketHandler()
                socketHandler?.closeConnectedSocket()
                stateFlow.emit(AnimationRunner)
            }

            is CapabilitiesReceived -> {
                packetDataHolder.saveCapabilities(event.capabilities)
            }

            is DeviceInfoUpdated -> {
                packetDataHolder.saveDeviceInformation(event.value)
            }

            is SmsHandlerResult -> {
                stateFlow.emit(event)
            }

            is Disconnect -> {
                // Marking the transfer completed makes onSocketConnected ignore later connections.
                transferCompleted = true
                stateFlow.emit(event)
            }

            is TransferEnd -> {
                transferCompleted = true
                // When shouldUpdateUi is false, the end is sent to the peer as SendTransferEnd
                // instead of going to the UI.
                if (event.shouldUpdateUi) {
                    stateFlow.emit(event)
                } else {
                    sendTransferRequest(
                        command = SendTransferEnd,
                        transferMode = getTransferMode()
                    )
                }
            }

            is ProtocolVersionReceived -> {
                // event.version becomes the name sent with each DataInfo.
                senderName = event.version
                notifyDataChanged()
            }

            is DeviceIdReceived -> {
                stateFlow.emit(event)
            }

            is ResumeState -> {
                stateFlow.emit(event)
            }

            is KdtDataReceived -> {
                buildTransferData(event.data)
            }

            // The receiver's saved answer (packet 8) brings CapabilitySaved, which the sending
            // screen's collector reads from this flow.
            is CapabilitySaved -> {
                stateFlow.emit(event)
            }

            // The receiver's answer to the capabilities asked for (packet 5): those it lacks the
            // permission for; the sender's screens start the transfer when none is missing.
            is CapabilityPermissionResponse -> {
                stateFlow.emit(event)
            }

            is PauseResume -> {
                // This is the flag stopTransferProcess checks.
                paused = event.supported
                stateFlow.emit(event)
            }

            else -> {}
        }
    }

    fun ensureReconnecting() {
        // Starts the keep-alive job (KeepAliveLoop) only when none is running, so repeated
        // SocketConnected events do not stack loops; tryReconnect cancels it.
        if (transferJob == null || transferJob?.isActive == false) {
            // runBlocking holds the caller until every eventFlow collector has taken the
            // Reconnecting state, since the flow has no buffer.
            runBlocking {
                eventFlow.emit(ReconnectionEvent(networkState = Reconnecting(connectedIp, connectedWifi)))
            }
            transferJob = scope.launch {
                keepAliveLoop()
            }
        }
    }
}
