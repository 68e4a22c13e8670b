package app.transfer6

import app.request.CurrentObjectDetail
import app.request.TransferState

/**
 * Plain holder; currentObjectDetail may be null; transferredDetails holds the ids or paths sent.
 */
data class TransferredDataDetails(
    val state: TransferState,
    val transferredDetails: List<String>,
    val currentObjectDetail: CurrentObjectDetail?
)
