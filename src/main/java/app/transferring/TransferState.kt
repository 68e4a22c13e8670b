package app.transferring

/**
 * Where the share's sending is, as its screen's dialogs take it (SenderTransferVM.showDialogFor):
 * connected (no dialog), transferring (the termination warning), completed (its summary) and
 * disconnected (the error).
 */
enum class TransferState {
    CONNECTED,
    TRANSFERRING,
    COMPLETED,
    DISCONNECTED,
}
