/*
 * Moves the schema from version 7 to 8 by indexing the period_start_time column of workspec; IF
 * NOT EXISTS makes a repeated run do nothing.
 */
package app.ui.compose2

import storage.migration.SchemaMigration
import storage.sqlite.SqlDatabase

object WorkSpecPeriodMigration : SchemaMigration(7, 8) {
    override fun migrate(db: SqlDatabase) {
        db.execSql(
            "\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ",
        )
    }
}
