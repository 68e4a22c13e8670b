package sqlite

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * A compiled statement as the app's Room DAOs bind it: the [statement] that Room hands out, under
 * the name the DAOs use.
 */
class SQLiteStatement(val statement: SupportSQLiteStatement) : SupportSQLiteStatement by statement
