package app.adapters

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.transfer.entity.TransferredDataEntity

/**
 * The delete statement of one of the migration database's DAOs ([owner]), picked by [kind]: 1 a
 * category's transfer record (`transferred_data`, TransferRepository), found by its id.
 */
class DeleteAdapter(
    @Suppress("unused") private val owner: Any,
    database: RoomDatabase,
    private val kind: Int,
) : EntityDeletionOrUpdateAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        1 -> "DELETE FROM `transferred_data` WHERE `id` = ?"
        else -> throw IllegalStateException("No delete statement for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        statement.bindLong(1, (entity as TransferredDataEntity).id.toLong())
    }
}
