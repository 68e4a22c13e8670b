/*
 * Groups the transferred items, the start and end times, and a TransferredDataInfo summary.
 */
package app.request

data class TransferData(
    val transferredData: List<Any>,
    val startTime: Long,
    val endTime: Long,
    val transferredDataInfo: TransferredDataInfo,
)
