package app.ui.compose2

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema half of a generated Room database: creates, drops and opens the tables of the
 * database that [kind] names, at schema [version]. Kind 4 is the storage cleaner's MediaDatabase
 * (one table, "media_table"), kind 5 the contacts cleaner's ContactRoomDatabase (one table, "Contact"),
 * kind 2 the BookmarksDatabase ("category", and "bookmark_item" whose rows go with their category),
 * kind 3 the transfer's MigrationDatabase ("Application", "TransferredFile", "transferred_data").
 */
class OpenHelperDelegate(
    private val database: RoomDatabase,
    version: Int,
    private val kind: Int
) : RoomOpenHelper.Delegate(version) {

    private val tables: List<Pair<String, String>>
        get() = tablesOf(kind)

    override fun createAllTables(db: SupportSQLiteDatabase) {
        for ((_, sql) in tables) db.execSQL(sql)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for ((name, _) in tables) db.execSQL("DROP TABLE IF EXISTS `$name`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        // As a generated _Impl does: the builder's callbacks hear that the file was just made.
        callbacks().forEach { it.onCreate(db) }
    }

    /** The callbacks given to the database's builder (RoomDatabase.mCallbacks), in their order. */
    private fun callbacks(): List<RoomDatabase.Callback> =
        (RoomDatabase::class.java.getDeclaredField("mCallbacks").apply { isAccessible = true }
            .get(database) as List<*>?).orEmpty().filterIsInstance<RoomDatabase.Callback>()

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The bookmarks' foreign key deletes a category's bookmarks with it only while this is on.
        if (kind == 2) db.execSQL("PRAGMA foreign_keys = ON")
        // What a generated _Impl does here: keep the opened database (mDatabase, which the
        // invalidation tracker checks before each refresh, so that flows over its tables hear of
        // changes), then start the invalidation tracker on it.
        RoomDatabase::class.java.getDeclaredField("mDatabase").apply { isAccessible = true }.set(database, db)
        RoomDatabase::class.java
            .getDeclaredMethod("internalInitInvalidationTracker", SupportSQLiteDatabase::class.java)
            .apply { isAccessible = true }
            .invoke(database, db)
        callbacks().forEach { it.onOpen(db) }
    }

    companion object {
        /** Each table of the database that [kind] names, with the statement that creates it. */
        fun tablesOf(kind: Int): List<Pair<String, String>> = when (kind) {
            5 -> listOf(
                "Contact" to "CREATE TABLE IF NOT EXISTS `Contact` (`contactId` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                    "`uri` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL, `emails` TEXT NOT NULL, `addresses` TEXT NOT NULL, " +
                    "`events` TEXT NOT NULL, `account` TEXT NOT NULL, `organization` TEXT NOT NULL, `note` TEXT NOT NULL, " +
                    "`num_of_duplicates` INTEGER NOT NULL, `photo_uri` TEXT, PRIMARY KEY(`contactId`))"
            )
            4 -> listOf(
                "media_table" to "CREATE TABLE IF NOT EXISTS `media_table` (`id` INTEGER NOT NULL, `name` TEXT, `title` TEXT, " +
                    "`size` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, " +
                    "`video_length` INTEGER NOT NULL, `media_type` INTEGER NOT NULL, `mime_type` TEXT, `uri` TEXT, " +
                    "`bucket_name` TEXT, `path` TEXT, `hash_value` TEXT, `p_hash_value` TEXT, `string_date_modified` TEXT, " +
                    "`modified_month_and_year_string` TEXT, `num_of_duplicates` INTEGER NOT NULL, `height` INTEGER NOT NULL, " +
                    "`width` INTEGER NOT NULL, `blur_value` REAL NOT NULL, `clear_value` REAL NOT NULL, " +
                    "`note_value` REAL NOT NULL, PRIMARY KEY(`id`))"
            )
            2 -> listOf(
                "category" to "CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `non_edit_able` INTEGER NOT NULL, " +
                    "`category_type` TEXT NOT NULL, `edited` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "bookmark_item" to "CREATE TABLE IF NOT EXISTS `bookmark_item` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`link` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, " +
                    "`edited` INTEGER NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`id`), " +
                    "FOREIGN KEY(`category_id`) REFERENCES `category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
            )
            // The migration database: the columns its DAOs write and read back. Its file_extensions and
            // transferred_data_report tables have no statement in the app, so they are not made.
            3 -> listOf(
                "Application" to "CREATE TABLE IF NOT EXISTS `Application` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, `package` TEXT NOT NULL, `version` TEXT, `code` INTEGER, `apk_path` TEXT)",
                "TransferredFile" to "CREATE TABLE IF NOT EXISTS `TransferredFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`file_name` TEXT, `file_path` TEXT, `transferred_time` INTEGER NOT NULL, `capability` TEXT NOT NULL)",
                "transferred_data" to "CREATE TABLE IF NOT EXISTS `transferred_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`transfer_id` TEXT NOT NULL, `name` TEXT NOT NULL, `transferred` TEXT NOT NULL, `status` TEXT NOT NULL, " +
                    "`failed` INTEGER NOT NULL, `current` INTEGER NOT NULL, `total` INTEGER NOT NULL, " +
                    "`start_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL)"
            )
            else -> throw IllegalArgumentException("No schema for database kind $kind")
        }
    }
}
