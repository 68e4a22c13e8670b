package app.transfer6

import app.request.CurrentObjectDetail
import app.request.TransferState

/**
 * Plain holder; currentObjectDetail may be null and transferredDetails is untyped.
 */
data class TransferredDataDetails(
    val state: TransferState,
    val transferredDetails: List<*>,
    val currentObjectDetail: CurrentObjectDetail?
)
