/*
 * Looks up paused transfer records for uri. When any exist, it reports PAUSED_TRANSFER_FOUND
 * through runIfLocal, then passes the records to handleDataTransferPause.
 */
package app.transfer3

import app.status.TransferStatus

internal class FetchListLambda(
    private val session: DataReceiverRepo,
    private val uri: String
) {
    suspend operator fun invoke() {
        val pausedTransferAndStatus =
            session.pauseResumeDBInteractor.findByTransferId(uri)

        // When nothing matches, the method returns without emitting any status.
        if (pausedTransferAndStatus.isEmpty()) {
            return
        }

        val statusEmitter = TransferStatus.PAUSED_TRANSFER_FOUND
        session.runIfLocal(statusEmitter)
        session.handleDataTransferPause(pausedTransferAndStatus)
    }
}
