package transfer

/**
 * Sealed class representing the state of a file in the transfer queue.
 */
sealed class TransferState (val state : TransferStatus)
