package transfer

/**
 * File waiting to be transferred.
 */
class QueuedState(transferringState: TransferStatus) : TransferState(transferringState)
