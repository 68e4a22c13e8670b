/*
 * Holds one snapshot of a transfer's progress: items done and failed, totals, skipped amount, time
 * left, state and the object now being moved.
 */
package app.request

import app.format.units.Capability
import transfer.DataDetails

data class TransferredDataInfo(
    val capability: Capability,
    var currentCount: Long,
    var failureCount: Int,
    val totalCount: Long,
    val totalByteSize: Long,
    val skippedSizeOrCount: Long,
    val timeLeft: Long,
    val state: TransferState,
    var currentObjectDetail: CurrentObjectDetail?,
    val dataDetails: DataDetails
) {
    /**
     * For callers with no time estimate or current object, this sets timeLeft to 0L and
     * currentObjectDetail to null.
     */
    constructor(
        capability: Capability,
        currentCount: Long,
        failureCount: Int,
        totalCount: Long,
        totalByteSize: Long,
        skippedSizeOrCount: Long,
        state: TransferState,
        dataDetails: DataDetails
    ) : this(
        capability,
        currentCount,
        failureCount,
        totalCount,
        totalByteSize,
        skippedSizeOrCount,
        0L,
        state,
        null,
        dataDetails
    )
}
