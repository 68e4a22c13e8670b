/*
 * Copies session.transferDataList into a new list, casting each entry to TransferData, and hands
 * the copy to runIfLocal as a KDTArrayInfo.
 */
package app.transfer3

import app.request.TransferData

internal class DataListSnapshotLambda(private val session: DataReceiverRepo) {
    suspend operator fun invoke() {
        val known = session.transferDataList
        val data = ArrayList<TransferData>(known.size)
        val iterator = known.iterator()
        while (iterator.hasNext()) {
            // A size-matched copy means later changes to the session list do not alter this
            // snapshot.
            data.add((iterator.next() as TransferData))
        }
        val event = KDTArrayInfo(data)
        session.runIfLocal(event)
    }
}
