package app.transfer6

/**
 * Base of the events that the sending side's data sender repository emits.
 */
abstract class TransferEvent
