package app.transfer6

import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.migration.internal.data.model.DeviceInformation

// The sender's own events and commands, under the names DataSenderRepository handles them by.

/** A reconnection check's result, published to the sender's screens. */
data class ReconnectionEvent(val networkState: NetworkState) : TransferEvent()

/** The receiver asked to close the connected socket. */
object AnimationRunner : ProtocolEvent()

/** The capabilities the receiver reported: they are kept with its stored device information. */
data class CapabilitiesReceived(val capabilities: Set<Capability>) : ProtocolEvent()

/** The receiver's device information changed. */
data class DeviceInfoUpdated(val value: DeviceInformation) : ProtocolEvent()

/** The capabilities chosen for sending ([transferredDataInfo]): the receiver is told to start. */
data class TwoWayConverter(val transferredDataInfo: List<CapabilityInfo>) : ProtocolEvent()

/** The keep-alive ping (packet 0) that the sender writes when nothing was sent for five seconds. */
object ReconnectReason : CoroutineHelper()

/** Tells the receiver that the transfer ended. */
object SendTransferEnd : CoroutineHelper()

/** Tells the receiver that [capability] is completed: the receiver ends it as a skip (packet 9). */
internal typealias CapabilityCompletedCommand = CapabilitySkip

/** The sender's requests by name: DISCONNECT tells the receiver that the transfer is stopped (packet 4). */
object TransferRequestType {
    object DISCONNECT : CoroutineHelper()
}
