package database

/** A database that runs SQL statements. */
interface SqlDatabase {
    fun execSql(sql: String)
}
