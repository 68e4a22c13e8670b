/*
 * Replaces the owner's in-memory transfer list with the rows stored for the current transfer id,
 * then reports progress. An empty result throws IllegalStateException and leaves the list
 * untouched.
 */
package app.transfer3

class RestoreTransfersLambda(private val owner: DataReceiverRepo) : SuspendLambda<Unit> {
    override suspend fun invoke(): Unit {
        val allTransfers = owner.pauseResumeDBInteractor.getAllTransferredData(DataReceiverRepo.requireTransferId(owner))
        if (allTransfers.isEmpty()) {
            throw IllegalStateException("getAllTransferredData returned empty list".toString())
        }
        owner.transferDataList.clear()
        owner.transferDataList.addAll(allTransfers)
        owner.reportProgress()
    }
}
