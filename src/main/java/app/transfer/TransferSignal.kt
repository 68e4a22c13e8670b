package app.transfer

/**
 * What the other phone signals to the receiving side during a transfer: it has finished, it
 * disconnected or is about to, or the receiver must wait while it uploads the data (a remote
 * transfer).
 */
enum class TransferSignal {
    TRANSFER_COMPLETE,
    DISCONNECT,
    DISCONNECT_WARNING,
    WAIT_FOR_SENDER_TO_UPLOAD_DATA,
}
