package app.ui.actions

// Library classes under the names that the callers in this package import.
typealias e0_2 = androidx.room.RoomDatabase.Callback
typealias m0_2 = androidx.room.RoomSQLiteQuery
typealias SqlQuery = androidx.room.RoomSQLiteQuery
typealias AppDatabase = androidx.room.RoomDatabase
typealias RoomStatement = androidx.room.RoomSQLiteQuery
