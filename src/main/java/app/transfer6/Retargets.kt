package app.transfer6

// Names this package's callers (the sender's DataSenderRepository) use that are declared in
// another package.

typealias Capability = app.format.units.Capability
typealias TransferMode = app.account.TransferMode2
typealias LocalTransfer = app.account.LocalTransfer
typealias RemoteTransfer = app.account.Remote
typealias ApkMode = app.format.units.ApkMode
typealias TransferState = app.request.TransferState
typealias NetworkState = app.request.NetworkState
typealias Connected = app.request.Connected
typealias Reconnecting = app.request.Reconnecting
typealias IpAddressChanged = app.request.IpAddressChanged
typealias NoNetworkConnected = app.request.NoNetworkConnected
typealias ConnectedWithDifferentNetwork = app.request.ConnectedWithDifferentNetwork
typealias WifiInfoProvider = app.core2.WifiInfoProvider
typealias ConnectivityMonitor = app.core2.ConnectivityMonitor
typealias TransferSessionRepository = session.TransferSessionRepository
typealias TransferEventListener = app.transfer3.TransferEventListener
typealias SocketServerManager = app.base2.SocketServerManager
typealias PacketHandler = app.device.PacketHandler
typealias PacketFrame = app.message.PacketFrame
typealias DataProvider = app.request.DataProvider
typealias CapabilityStart = app.request.CapabilityStart
typealias CurrentObjectDetail = app.request.CurrentObjectDetail
typealias DisconnectionType = app.contacts5.DisconnectionType
typealias ConnectionRequestReceived = app.transfer3.ConnectionRequestReceived
typealias ConnectionManager = app.tcp.ConnectionManager
typealias AwaitHelper = app.coroutines.AwaitHelper
typealias AppLogger = app.logging.AppLogger
typealias TransferredDataInfo = app.request.TransferredDataInfo
typealias TransferredData = app.request.TransferData
typealias CoroutineHelper = app.commands.CoroutineHelper
typealias EventLogger = common.EventLogger
typealias CapitalizationMapper = app.helpers.CapitalizationMapper

/** Whether the active network has [transportType] (a NetworkCapabilities TRANSPORT_ constant). */
fun ConnectivityMonitor.hasTransport2(transportType: Int): Boolean = hasTransport(transportType)

/** The receiver's device information arrived (packet type 2): the connection is set up. */
typealias SocketConnected = DeviceInformationReceived

/** The sender's repository, as the share module's device search and transfer screens name it. */
typealias DiscoveryRepository = DataSenderRepository
typealias RepositoryHolder = DataSenderRepository

/** The capability rules (which are counted by size); the sender plans those before sending. */
typealias CapabilityInteractor = capability.CapabilityInteractor

/** A capability sent by a plan made in advance: one that counts by size, as CapabilityPlanner plans it. */
fun CapabilityInteractor.isPlannable(capability: Capability): Boolean = isSizeBased(capability)

/** The planner also moves each capability's transfer record on as it starts, completes or is skipped. */
typealias SenderTransferStateBuilder = CapabilityPlanner

/** The sender's list of capability records and its device's name, as the device list update sends it. */
typealias DevicesListEvent = DataInfo

/**
 * The discovery's events (onDiscoveryEvent) as the searching screen sends them once connected: the
 * discovery stops, and its listener is let go.
 */
typealias PacketChannel = StatusUnknownS
typealias CategoryUpdate = StatusUnknownR

/** The receiver's snapshot of what arrived (packet 110), as handleStateEvent names it. */
internal typealias KdtDataReceived = KdtData

/** A capability record counted by bytes (a plan made in advance), as the resume's rebuild names it. */
typealias PlannedDataInfo = app.request.Bytes

/**
 * DataSenderRepository's lazy capability source (lazyDataSource, case 6 of a merged lambda that
 * stands nowhere): the capabilities selected for the transfer under way, as SelectedCapabilitiesSync
 * sends them.
 */
internal class SwitchLambda(private val repository: DataSenderRepository, @Suppress("UNUSED_PARAMETER") case: Int) : () -> List<*> {
    override fun invoke(): List<*> = repository.transferType.entries
}
