package transfer

/** Where a file is in the transfer queue. */
enum class TransferStatus {
    QUEUED,
    TRANSFERRING,
    TRANSFERRED,
    FAILED,
}
