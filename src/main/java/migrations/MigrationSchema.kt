package migrations

import androidx.room.migration.Migration

/**
 * The schema migrations of the migration database ("com.zalrozo.migration"), which the singleton
 * component adds to its builder before building it. None are known, so an older file is
 * recreated by the builder's destructive fallback.
 */
object MigrationSchema {
    @JvmField
    val MIGRATIONS: Array<Migration> = emptyArray()
}
