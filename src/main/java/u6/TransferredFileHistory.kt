package u6

import app.format.units.Capability
import app.transfer.entity.TransferredFileInfo
import app.transfer2.TransferDaoHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The history of transferred files, kept in the migration database's `TransferredFile` table, as
 * the generated code hands it to DataReceiverRepo and the share history view models (the singleton
 * component's auth helper binding). The receiver repository writes each saved file through it
 * ([categoryConverter]); the share history reads it ([transferredFiles]).
 */
class TransferredFileHistory(private val transferredFileDao: TransferDaoHolder) {

    /** The `TransferredFile` table's DAO over the same database, which the receiver writes a received file through (ReceiverLogLambda). */
    val categoryConverter get() = app.transfer2.TransferCategoryDao(transferredFileDao.database as com.zalrozo.migration.persistence.MigrationDatabase)

    /** The transferred files, the latest first, read off the main thread. */
    suspend fun transferredFiles(): List<TransferredFileInfo> = withContext(Dispatchers.IO) {
        transferredFileDao.database.query("SELECT * FROM `TransferredFile` ORDER BY `transferred_time` DESC", null).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(TransferredFileInfo(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("file_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("file_path")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("transferred_time")),
                        Capability.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("capability"))),
                    ))
                }
            }
        }
    }

    /** Deletes every transferred file's record, off the main thread. */
    suspend fun clear() = withContext(Dispatchers.IO) {
        transferredFileDao.database.openHelper.writableDatabase.execSQL("DELETE FROM `TransferredFile`")
    }
}
