/*
 * Saves a batch of TransferData. Each item becomes a TransferredDataEntity under the session's
 * transfer id, and all rows are inserted together inside one database transaction.
 */
package app.transfer3

import app.database.FlowUtils
import app.request.TransferData
import app.transfer.entity.TransferredDataEntity

internal class TransferDataLambda(
    private val session: DataReceiverRepo,
    private val transferData: List<TransferData>
) {
    suspend operator fun invoke() {
        val pauseResumeDBInteractor = session.pauseResumeDBInteractor
        // The id is read once before mapping, so every row in the batch shares the same transfer
        // id.
        val transferId = session.requireTransferId()

        // The mapper never returns null, so mapNotNull keeps every item. An empty input list leads
        // to an empty insert.
        val transferredData = transferData.mapNotNull {

            // Worked example for the end time: an endTime of 0 or -5 is stored as the current
            // clock time, while 1500 stays 1500.
            TransferredDataEntity(
                id = 0,
                transferId = transferId,
                capability = it.transferredDataInfo.capability.key,
                data = it.transferredData,
                state = it.transferredDataInfo.state.key,
                failureCount = it.transferredDataInfo.failureCount,
                currentCount = it.transferredDataInfo.currentCount,
                totalCount = it.transferredDataInfo.totalCount,
                startTime = it.startTime,
                // A non-positive end time falls back to the current time
                endTime = it.endTime.takeIf { ect -> ect > 0L }
                    ?: System.currentTimeMillis()
            )
        }


        val transferredDataSource = pauseResumeDBInteractor.transferredDataSource
        // Wrapping the insert in one transaction writes the whole batch as a single unit rather
        // than row by row.
        FlowUtils.runInTransaction(transferredDataSource.database) {
            transferredDataSource.insertEntities(transferredData)
        }


    }
}
