/*
 * Concrete Room database: it opens the SQLite file through the configured open-helper factory,
 * tracks changes to the single Contact table, and hands out one lazily created instance of each
 * DAO. It declares no auto-migrations, no auto-migration specs and no type converters for either
 * DAO.
 */
package com.brabedor.module.contactcleanupcore.datasources.localdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.contacts4.ContactDao
import app.contacts4.ContactDaoImpl
import app.contacts4.RawContactDao
import app.ui.compose2.OpenHelperDelegate

class ContactRoomDatabase_Impl : ContactRoomDatabase() {
    /**
     * Created on the first getContactDao call and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance.
     */
    private val _contactDao: Lazy<ContactDaoImpl> = lazy {
        ContactDaoImpl(this)
    }

    private val _secondaryDao: Lazy<RawContactDao> = lazy {
        RawContactDao(this)
    }

    /**
     * Watches only the Contact table, with no shadow tables or views, so invalidation observers
     * are notified only for writes to that table.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        HashMap<String, String>(0),
        HashMap<String, Set<String>>(0),
        "Contact",
    )

    override fun createOpenHelper(config: DatabaseConfiguration):
            SupportSQLiteOpenHelper {
        // Room compares the identity hash with the value stored in the database when it opens the
        // file.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(
            configuration = config,
            delegate = OpenHelperDelegate(this, 2, 5),
            identityHash = "64fd3405b1ae9a38870b15e66b39e962",
            legacyHash = "acc17e7b2e3ce48280644846cd6f5a84",
        )
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        // The factory comes from the database configuration, so the database name and context
        // given to the builder decide which file is opened.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(ContactDao::class.java, emptyList())
        _typeConvertersMap.put(RawContactDao::class.java, emptyList())
        return _typeConvertersMap
    }

    // Empties the one table in a transaction, then lets the file shrink.
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `Contact`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs after endTransaction so the deleted rows are checkpointed out of the
            // write-ahead log before the file is compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun getContactDao(): ContactDao = _contactDao.value

    public override fun getSecondaryDao(): RawContactDao = _secondaryDao.value
}
