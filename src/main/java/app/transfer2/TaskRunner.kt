package app.transfer2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import sqlite.SQLiteStatement

/**
 * One shared statement of the migration database (TransferredDataStatements): the subclass gives
 * its SQL as [getQuery]; a caller takes the statement, binds and runs it, then hands it back.
 */
abstract class TaskRunner(database: RoomDatabase) : SharedSQLiteStatement(database) {
    abstract fun getQuery(): String

    override fun createQuery(): String = getQuery()

    fun acquireStatement(): SQLiteStatement = SQLiteStatement(acquire())

    fun releaseStatement(statement: SQLiteStatement) = release(statement.statement)
}
