package migration

import database.SqlDatabase

/** Runs after a database migration. */
interface PostMigrationSpec {
    fun onPostMigrate(db: SqlDatabase)
}
