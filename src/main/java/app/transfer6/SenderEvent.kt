package app.transfer6

/**
 * Base of the events that report the sender's progress figures.
 */
abstract class SenderEvent : TransferEvent()
