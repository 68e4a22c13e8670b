package b6

typealias b_2 = androidx.sqlite.db.SupportSQLiteDatabase
