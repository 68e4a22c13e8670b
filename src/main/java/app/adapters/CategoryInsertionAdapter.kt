package app.adapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.transfer.entity.ApplicationEntity
import app.transfer.entity.TransferredDataEntity
import app.transfer.entity.TransferredFileInfo
import app.transfer2.TransferCategoryDao

/**
 * The insert statement of one of the migration database's DAOs ([owner]), picked by [kind]: 8 the
 * received applications (`Application`, TransferDaoHolder), 10 the received files
 * (`TransferredFile`, TransferCategoryDao), 11 each category's transfer record (`transferred_data`,
 * TransferRepository). The columns are the ones the DAOs read back; an id of 0 lets SQLite number
 * the row. Kind 9 (FileTransferDao) inserts an entity that the app does not have.
 */
class CategoryInsertionAdapter(
    private val owner: Any,
    database: RoomDatabase,
    private val kind: Int,
) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        8 -> "INSERT OR ABORT INTO `Application` (`id`,`name`,`package`,`version`,`code`,`apk_path`) " +
            "VALUES (nullif(?, 0),?,?,?,?,?)"
        10 -> "INSERT OR ABORT INTO `TransferredFile` (`id`,`file_name`,`file_path`,`transferred_time`,`capability`) " +
            "VALUES (nullif(?, 0),?,?,?,?)"
        11 -> "INSERT OR ABORT INTO `transferred_data` (`id`,`transfer_id`,`name`,`transferred`,`status`,`failed`," +
            "`current`,`total`,`start_at`,`update_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        else -> throw IllegalStateException("No insert statement for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (entity) {
            is ApplicationEntity -> {
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.packageName)
                entity.version?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                entity.versionCode?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
                entity.apkPath?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            }
            is TransferredFileInfo -> {
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.fileName)
                statement.bindString(3, entity.filePath)
                statement.bindLong(4, entity.transferredTime)
                statement.bindString(5, TransferCategoryDao.categoryToString(owner as TransferCategoryDao, entity.capability))
            }
            is TransferredDataEntity -> {
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.transferId)
                statement.bindString(3, entity.capability)
                // Read back by splitting on commas.
                statement.bindString(4, entity.dataTransferred.joinToString(","))
                statement.bindString(5, entity.status)
                statement.bindLong(6, entity.failedCount)
                statement.bindLong(7, entity.currentCountOrSize)
                statement.bindLong(8, entity.totalCountOrSize)
                statement.bindLong(9, entity.startAt)
                statement.bindLong(10, entity.updateAt)
            }
            else -> throw IllegalArgumentException("Not an entity of kind $kind: $entity")
        }
    }
}
