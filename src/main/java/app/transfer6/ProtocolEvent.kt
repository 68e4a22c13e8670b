package app.transfer6

/**
 * Transfer events that come from the packet protocol with the other device.
 */
abstract class ProtocolEvent : TransferEvent()
