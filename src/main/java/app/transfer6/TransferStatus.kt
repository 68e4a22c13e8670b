package app.transfer6

/** Whether a clone or share transfer starts for the first time or resumes after a reconnection. */
enum class TransferStatus {
    INITIAL,
    RECONNECTION,
}

/** The same modes, under the name that the resume code uses. */
typealias TransferTypeMode = TransferStatus
