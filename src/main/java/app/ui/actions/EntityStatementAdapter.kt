package app.ui.actions

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import sqlite.SQLiteStatement

/**
 * A delete or update statement of a Room DAO whose subclass binds the entity through
 * [SQLiteStatement] (the migration database's TransferredFileWriter).
 */
abstract class EntityStatementAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Any>(database) {
    abstract fun bind(statement: SQLiteStatement, entity: Any)

    override fun bind(statement: SupportSQLiteStatement, entity: Any) = bind(SQLiteStatement(statement), entity)
}
