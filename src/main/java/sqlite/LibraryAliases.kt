package sqlite

// Library classes under the names that the callers in this package import.
typealias j_2 = androidx.sqlite.db.SupportSQLiteStatement
