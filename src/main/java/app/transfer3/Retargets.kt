package app.transfer3

// Names DataReceiverRepo uses for classes declared under other names.

/** The receiver's requests that are answered with a packet (CapabilityPacketHandler's input). */
typealias PowerValue = CapabilityRequest
/** The sender asked to connect: accept, naming the categories this phone takes. */
internal typealias ActionMarker = SendAcceptPacket
/** The sender asked to reconnect: accept again, naming the categories this phone takes. */
typealias EventPayload = SendReconnectionAcceptPacket
typealias CapabilityStart = CapabilitiesPacket
typealias CapabilityEnd = NoneTransferState
/** Builds a category's transfer state at each step (the generated code's TransferTimeProvider). */
typealias TransferStateBuilder = TransferTimeProvider
/** The generated code's name for the receiver's time and speed estimation. */
typealias TransferSpeedTracker = TransferTimeCalculation
typealias TransferPauseState = KDTArrayInfo
typealias UIProgress = UpdateTimeAndBytes

/** What the remote share's polling hands the receiver (ReceiverInitLambda's name for a packet). */
typealias ReceivedData = packet.Packet
