package dbsupport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.compose2.OpenHelperDelegate

/**
 * The auto-migration of the database that [kind] names from schema 1 to 2: the tables of
 * schema 2 that a version-1 file lacks are created, and the rows it has stay. Kind 4 is the
 * BookmarksDatabase (OpenHelperDelegate kind 2); [index] is its place in the database's list.
 */
class AutoMigrationImpl(private val kind: Int, private val index: Int) : Migration(1, 2) {

    override fun migrate(db: SupportSQLiteDatabase) {
        check(kind == 4) { "No auto-migration for database kind $kind" }
        // Every statement is CREATE ... IF NOT EXISTS, so the tables the file has are kept as they are.
        for ((_, sql) in OpenHelperDelegate.tablesOf(2)) db.execSQL(sql)
    }
}
