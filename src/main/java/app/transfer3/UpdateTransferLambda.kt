/*
 * Merges new and failed transfer data into the owner's list entry for one capability while holding
 * the receive mutex, and raises that entry's counts. It then records a time estimate and progress
 * figures for the capability and reports progress. If no entry matches the capability, nothing
 * changes.
 */
package app.transfer3

import app.format.units.Capability
import app.request.DataAndTime
import app.request.TransferData

class UpdateTransferLambda(
    private val owner: DataReceiverRepo,
    private val capability: Capability,
    private val data: List<TransferData>,
    private val transferData: List<TransferData>?,
    private val list: List<TransferData>
) : SuspendLambda<Unit> {
    override suspend fun invoke(): Unit {
        val mutex = this.owner.receiveMutex
        // The lock is held across the whole read-modify-write, and the finally block releases it
        // even if estimation or reporting throws.
        mutex.lock(null)
        try {
            val transfers = this.owner.transferDataList
            val index = transfers.indexOfFirst { it.transferredDataInfo.capability == this.capability }
            if (index != -1) {
                val existing = transfers.get(index)
                // The merged order is data, then the existing items, then the failed items; a null
                // failed list adds nothing.
                val newList = ArrayList<TransferData>()
                newList.addAll(this.data)
                newList.addAll(existing.transferredData)
                newList.addAll(this.transferData ?: emptyList<TransferData>())
                val info = existing.transferredDataInfo
                // currentCount rises by the size of list and failureCount by the number of failed
                // items, so counts of 5 and 1 with 3 listed and 2 failed become 8 and 3.
                transfers.set(
                    index, existing
                        .copy(
                            transferredData = newList,
                            transferredDataInfo = info
                                .copy(
                                    currentCount = info.currentCount + this.list.size,
                                    failureCount = info.failureCount + (this.transferData?.size ?: 0)
                                )
                        )
                )
                val updated = transfers.get(index).transferredDataInfo
                // Skipped items count as done, so 8 current plus 2 skipped gives 10 out of
                // totalCount.
                val currentTotal = updated.currentCount + updated.skippedSizeOrCount
                val totalSize = updated.totalCount
                val estimatedTime =
                    this.owner.transferTimeCalculation.estimateTime(this.capability, totalSize, currentTotal)
                this.owner.progressMap.put(
                    this.capability,
                    DataAndTime(estimatedTime, currentTotal, totalSize)
                )
                this.owner.reportProgress()
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
