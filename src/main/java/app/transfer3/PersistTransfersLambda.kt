/*
 * Writes each in-memory transfer entry of the owner to the pause/resume database under the current
 * transfer id, then reads back the stored rows for that id and passes them to the owner's pause
 * handling. The PAUSED status call runs before any row is written.
 */
package app.transfer3

import app.transfer2.TransferStatusUpdate

class PersistTransfersLambda(private val owner: DataReceiverRepo) : SuspendLambda<Unit> {
    override suspend fun invoke(): Unit {
        owner.runIfLocal(TransferStatusUpdate.PAUSED)
        val iterator = owner.transferDataList.iterator()
        while (iterator.hasNext()){
            val transferredData = iterator.next()
            val interactor = this.owner.pauseResumeDBInteractor
            val info = transferredData.transferredDataInfo
            // An end time of zero or below counts as missing.
            interactor.transferredDataDao.insertTransferredData(
                DataReceiverRepo.requireTransferId(this.owner),
                info.capability.key,
                transferredData.transferredData,
                info.state.key,
                info.failureCount.toLong(),
                info.currentCount,
                info.totalCount,
                transferredData.startTime,
                // A missing end time is replaced by the interactor's fallback value
                if (transferredData.endTime <= 0L) { interactor.currentTimeMillis() } else transferredData.endTime
            )
        }
        val pausedTransfers = owner.pauseResumeDBInteractor.getAllTransferredData(DataReceiverRepo.requireTransferId(this.owner))
        owner.handleDataTransferPause(pausedTransfers)
    }
}
