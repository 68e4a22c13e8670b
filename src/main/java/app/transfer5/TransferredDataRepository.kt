/*
 * Loads the rows of the transferred_data table that belong to one transfer and turns them into
 * TransferData values. findByTransferId is the entry point: it calls findTransferredData, which
 * runs a raw Room query on the database held by transferredDataDao and reads each cursor row into
 * a TransferredDataEntity. findByTransferId then maps each entity to a TransferData that carries a
 * TransferredDataInfo. The read is blocking, so it must not run inside a suspending Room
 * transaction.
 */
package app.transfer5

import androidx.room.RoomSQLiteQuery
import app.core.MultiTypeWrapper
import app.transfer2.TransferRepository
import app.transfer.entity.TransferredDataEntity
import finder.ViewFinder
import launcher.CoroutineLauncher
import app.request.DefaultTicker
import app.request.TransferData
import app.request.TransferState
import app.request.fromKey
import app.request.TransferredDataInfo
import time.DateTimeProvider
import app.format.units.Capability

class TransferredDataRepository(
    val transferPauseResumeDataMapper: MultiTypeWrapper,
    val transferredDataDao: TransferRepository,
    val timeProvider: DateTimeProvider
) : PauseResumeDbInteractor {

    /**
     * Returns one TransferData per stored row, in cursor order, or an empty list when no row
     * matches. totalCount and totalByteSize both take the total column, and skippedSizeOrCount is
     * total minus current, so total 10 and current 7 give 3. A capability key that findByKey does
     * not recognise maps to Capability.UNKNOWN instead of failing.
     */
    fun findByTransferId(transferId: String?): List<TransferData> {
        return findTransferredData(transferId).map { transferredDataEntity ->
            TransferData(
                transferredData = transferredDataEntity.dataTransferred.toMutableList(),
                startTime = transferredDataEntity.startAt,
                endTime = transferredDataEntity.updateAt,
                transferredDataInfo = TransferredDataInfo(
                    capability = Capability.findByKey(transferredDataEntity.capability)
                        ?: Capability.UNKNOWN,
                    currentCount = transferredDataEntity.currentCountOrSize,
                    failureCount = transferredDataEntity.failedCount.toInt(),
                    totalCount = transferredDataEntity.totalCountOrSize,
                    totalByteSize = transferredDataEntity.totalCountOrSize,
                    skippedSizeOrCount = transferredDataEntity.totalCountOrSize -
                            transferredDataEntity.currentCountOrSize,
                    state = TransferState.fromKey(transferredDataEntity.status),
                    dataDetails = DefaultTicker.instance
                )
            )
        }
    }

    private fun findTransferredData(id: String?): List<TransferredDataEntity> {
        // The query has a single bind slot. It is acquired from Room's shared pool and handed back
        // by release() in the finally block.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM transferred_data WHERE transfer_id = ?", 1)
        // A null id is bound as SQL NULL rather than as a string.
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val database = transferredDataDao.database
        // Room throws here if the caller is inside a suspending transaction, so this method must
        // be called from a blocking context.
        database.assertNotSuspendingTransaction()
        val cursor = CoroutineLauncher.query(database, query, false)
        return try {
            // Column indexes are looked up once, before the row loop, so a missing column throws
            // before any row is read.
            val idIndex = ViewFinder.getColumnIndexOrThrow(cursor, "id")
            val transferIdIndex = ViewFinder.getColumnIndexOrThrow(cursor, "transfer_id")
            val nameIndex = ViewFinder.getColumnIndexOrThrow(cursor, "name")
            val transferredIndex = ViewFinder.getColumnIndexOrThrow(cursor, "transferred")
            val statusIndex = ViewFinder.getColumnIndexOrThrow(cursor, "status")
            val failedIndex = ViewFinder.getColumnIndexOrThrow(cursor, "failed")
            val currentIndex = ViewFinder.getColumnIndexOrThrow(cursor, "current")
            val totalIndex = ViewFinder.getColumnIndexOrThrow(cursor, "total")
            val startAtIndex = ViewFinder.getColumnIndexOrThrow(cursor, "start_at")
            val updateAtIndex = ViewFinder.getColumnIndexOrThrow(cursor, "update_at")
            val entities = ArrayList<TransferredDataEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entityId = cursor.getInt(idIndex)
                val transferId = if (cursor.isNull(transferIdIndex)) null else cursor.getString(transferIdIndex)
                val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                // The stored text is split on commas, so a value such as "a,b,c" becomes a list of
                // three strings.
                val transferred = if (cursor.isNull(transferredIndex)) null else cursor.getString(transferredIndex)
                // Transferred items are stored as one comma-separated column
                val transferredList = transferred!!.split(",")
                val status = if (cursor.isNull(statusIndex)) null else cursor.getString(statusIndex)
                // transfer_id, name, transferred and status are read as nullable but forced
                // non-null with !!. A NULL in any of them ends the read with an exception, and the
                // finally block still closes the cursor.
                entities.add(
                    TransferredDataEntity(
                        entityId,
                        transferId!!,
                        name!!,
                        transferredList,
                        status!!,
                        cursor.getLong(failedIndex),
                        cursor.getLong(currentIndex),
                        cursor.getLong(totalIndex),
                        cursor.getLong(startAtIndex),
                        cursor.getLong(updateAtIndex)
                    )
                )
            }
            entities
        } finally {
            // The cursor is closed and the query released on both the normal path and the
            // exception path.
            cursor.close()
            query.release()
        }
    }
}
