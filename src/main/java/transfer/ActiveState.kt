package transfer

/**
 * Currently transferring file.
 */
class ActiveState(transferringState: TransferStatus) : TransferState(transferringState)
