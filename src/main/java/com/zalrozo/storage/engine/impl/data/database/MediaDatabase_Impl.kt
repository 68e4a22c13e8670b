/*
 * Concrete Room database: it builds the SQLite open helper, watches media_table for changes,
 * declares no type converters or auto migrations, and can empty that table. The DAO is created
 * lazily on first read of mediaDao and is bound to this database instance.
 */
package com.zalrozo.storage.engine.impl.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.media.data.MediaDao
import dao.MediaDao_Impl
import delegates.ComposeDestination
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MediaDatabase_Impl : MediaDatabase() {
    /**
     * Created once, on the first read of mediaDao; lazy's default lock stops two threads from each
     * building a DAO on that first read.
     */
    private val _mediaDao: Lazy<MediaDao> = lazy {
        MediaDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room checks these two hash strings against what the database file records when it opens.
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(config, ComposeDestination(this, 1, 4), "cd4ddb50b8b26c4e9d685572e9769598", "b34525eb7cb7e7132267d21b54307e5e")
        val _builder: SupportSQLiteOpenHelper.Configuration.Builder =
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
        // If config.name is null, SupportSQLiteOpenHelper opens an in-memory database instead of a
        // file.
        _builder.name(config.name).callback(_openCallback)
        return config.sqliteOpenHelperFactory.create(_builder.build())
    }

    override fun createInvalidationTracker(): InvalidationTracker =
     InvalidationTracker(this, HashMap(0), HashMap(0), "media_table")

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>,
                List<Class<*>>> = HashMap()
        _typeConvertersMap[MediaDao::class.java] = Collections.emptyList()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs():
            Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
                HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs:
            Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrationList: MutableList<Migration> = mutableListOf()
        return _autoMigrationList
    }

    // Empties the one table in a transaction, then lets the file shrink.
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `media_table`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs even after a rollback: a FULL checkpoint moves the write-ahead log into the
            // main file, and the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // held an outer transaction that this delete only joined.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override val mediaDao: MediaDao
        get() = _mediaDao.value
}
