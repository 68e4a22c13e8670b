package app.transfer6

import androidx.lifecycle.Lifecycle

// The roles that DataSenderRepository is given, under the names it calls them by. The generated
// DI (ServiceFactory, case TransferController) hands each one over.

/** Finds the receiver on the network (mDNS) while the sender waits for it. */
interface ContactChangeTracker {
    fun stopDiscovery()

    fun startDiscoveryUsingMdns()

    /** The lifecycle the Wi-Fi state observer is attached to while discovery runs. */
    fun lifecycle(): Lifecycle

    fun setDiscoveryListener(listener: DiscoveryListener?)
}

/** Is told the receivers that a discovery has found so far. */
fun interface DiscoveryListener {
    fun onDevicesDiscovered(devices: ArrayList<DiscoveredDevice>)
}

/**
 * Answers the receiver's capability requests with packets. The sender is handed one with its
 * other roles; it sends its own commands through [SenderPacketsBuilder].
 */
interface CapabilityPacketHandler

/**
 * Sends the selected capabilities one after another (the capabilities data sender): the first
 * commit's TransferController, whose processNextCommand takes the next capability.
 */
typealias AlbumSyncer = TransferController

/** Builds the packet that carries a transfer command to the receiver. */
interface SenderPacketsBuilder {
    fun createTransferRequestPacket(transferId: CoroutineHelper, transferMode: TransferMode): PacketFrame
}

/**
 * Writes a packet to the receiver; true when it was sent. A remote share's packets go to its
 * [transferRepository] (a sharing.remote.DataTransferRepository) instead.
 */
interface JsonConverterFactory {
    fun writeData(packetFrame: PacketFrame): Boolean
    val transferRepository: Any?
}

/**
 * The sender's writer over its own socket manager (the DI's connection manager): a packet goes out
 * encoded on the connected socket, waiting while the writer is behind; false when no socket is up.
 */
class SocketPacketWriter(private val connectionManager: SocketServerManager, override val transferRepository: Any? = null) : JsonConverterFactory {
    override fun writeData(packetFrame: PacketFrame): Boolean = connectionManager.sendData(packetFrame.encode())
}

/** Decides what happens after a capability failed or asks to be sent again. */
interface TransferFailureHandler {
    suspend fun onFailureEvent(
        dataTransferInteractor: DataSenderRepository,
        failureCount: Int,
        transferredData: Capability,
        capabilityInteractor: CapabilityInteractor,
        deviceId: String,
    )

    suspend fun onRetryEvent(
        dataTransferInteractor: DataSenderRepository,
        failureCount: Int,
        transferredData: Capability,
        destinationHost: String,
        deviceId: String,
        capabilityInteractor: CapabilityInteractor,
    )
}

/**
 * What the capability senders report to the sender while a capability is sent, the progress
 * events they hand it and the items the receiver saved: the same contract the receiver's
 * repository takes them by (app.transfer3's TransferController, TransferEventSink and
 * FileSelectionListener).
 */
typealias AppSyncService = app.transfer3.TransferController

typealias TransferEventSink = app.transfer3.TransferEventSink

typealias DataSenderListener = app.transfer3.FileSelectionListener
