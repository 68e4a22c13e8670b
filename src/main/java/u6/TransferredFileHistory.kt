package u6

import app.format.units.Capability
import app.transfer.entity.TransferredFileInfo
import app.transfer2.TransferCategoryDao
import app.transfer2.TransferDaoHolder
import com.zalrozo.migration.persistence.MigrationDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The history of transferred files, kept in the migration database's `TransferredFile` table, as
 * the generated code hands it to DataReceiverRepo and the share history view models (the singleton
 * component's auth helper binding). The receiver repository records each saved file through its
 * DAO ([categoryConverter], ReceiverLogLambda); the share history reads it ([transferredFiles]).
 */
class TransferredFileHistory(private val transferredFileDao: TransferDaoHolder) {

    /** The `TransferredFile` table's DAO (its insert), over the same database. */
    val categoryConverter get() = TransferCategoryDao(transferredFileDao.database as MigrationDatabase)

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
}
