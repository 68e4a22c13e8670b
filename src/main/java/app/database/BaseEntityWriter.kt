/*
 * Writes entities through a statement borrowed from TaskRunner: subclasses fill it in bind, then K
 * is called on it, and the finally blocks return it to releaseStatement even when bind or K
 * throws.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.view.TaskRunner
import errors.QueryException
import query.QueryParams

abstract class BaseEntityWriter(database: RoomDatabase) : TaskRunner(database) {
    abstract fun bind(statement: SupportSQLiteStatement?, entity: Any?)

    open fun insert(entity: Any?) {
        val statement = acquireStatement()
        try {
            bind(statement, entity)
            statement.K()
        } finally {
            releaseStatement(statement)
        }
    }

    /**
     * Reuses one statement for the whole list, rebinding it before each K call; an empty list
     * still acquires and releases it once.
     */
    open fun insertAll(entities: MutableList<Any?>) {
        val statement = acquireStatement()
        try {
            for (entity in entities) {
                bind(statement, entity)
                statement.K()
            }
        } finally {
            releaseStatement(statement)
        }
    }

    @Throws(QueryException::class)
    abstract fun query(params: QueryParams?): List<Any?>

}
