package app.adapters

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.transfer.entity.ApplicationEntity

/**
 * The update statement of one of the migration database's DAOs ([owner]), picked by [kind]: 1 a
 * received application's row (`Application`, TransferDaoHolder), found by its id. Kind 2
 * (FileTransferDao) updates an entity that the app does not have.
 */
class UpdateAdapter(
    @Suppress("unused") private val owner: Any,
    database: RoomDatabase,
    private val kind: Int,
) : EntityDeletionOrUpdateAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        1 -> "UPDATE OR ABORT `Application` SET `id` = ?,`name` = ?,`package` = ?,`version` = ?,`code` = ?," +
            "`apk_path` = ? WHERE `id` = ?"
        else -> throw IllegalStateException("No update statement for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val application = entity as ApplicationEntity
        statement.bindLong(1, application.id.toLong())
        statement.bindString(2, application.name)
        statement.bindString(3, application.packageName)
        application.version?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
        application.versionCode?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
        application.apkPath?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
        statement.bindLong(7, application.id.toLong())
    }
}
