/*
 * Builds and opens the SQLite database behind MediaDatabase and serves its single media DAO.
 * createOpenHelper wires a RoomOpenHelper delegate whose hooks create, drop and validate
 * media_table and pass lifecycle events to registered callbacks. On open, the delegate stores the
 * database and starts the invalidation tracker, which watches only media_table. clearAllTables
 * empties that table in a transaction and then compacts the file.
 */
package com.brabedor.clutterfly.core.datasource.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.MediaDao
import dao.MediaDaoImpl

// Room implementation of MediaDatabase; Room locates it by the `_Impl` suffix.
@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
class MediaDatabase_Impl : MediaDatabase() {
  /**
   * Built on the first mediaDao call and reused afterwards; Kotlin's default lazy is synchronized,
   * so concurrent first calls share one instance.
   */
  private val _mediaDao : Lazy<MediaDao> = lazy {
    MediaDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The integer is the schema version; the two trailing strings are the identity and legacy
    // hashes Room checks against room_master_table to decide whether the stored schema matches.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column types and NOT NULL flags here must agree with the expectations built in
        // onValidateSchema, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `media_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `size` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `video_length` INTEGER NOT NULL, `media_type` INTEGER NOT NULL, `mime_type` TEXT NOT NULL, `uri` TEXT NOT NULL, `bucket_name` TEXT NOT NULL, `path` TEXT NOT NULL, `hash_value` TEXT NOT NULL, `p_hash_value` TEXT NOT NULL, `string_date_modified` TEXT NOT NULL, `modified_month_and_year_string` TEXT NOT NULL, `num_of_duplicates` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `blur_value` REAL NOT NULL, `clear_value` REAL NOT NULL, `note_value` REAL NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, so rerunning creation
        // overwrites it rather than adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd4ddb50b8b26c4e9d685572e9769598')")
      }

      // Used on destructive migration fallback: the table is dropped and each registered callback
      // then hears onDestructiveMigration.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `media_table`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database and tracker are set up before user onOpen callbacks run, so queries from
        // those callbacks find tracking ready.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS sync triggers before migrating; the schema here declares no FTS
        // table.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Builds the expected shape of media_table: 22 columns, matching the initial capacity,
        // with no foreign keys or indices.
        val _columnsMediaTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(22)
        // Arguments are name, affinity, not-null, primary-key position and default; id is position
        // 1 and every other column has 0, meaning not part of the key.
        _columnsMediaTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("date_added", TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("date_modified", TableInfo.Column("date_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("video_length", TableInfo.Column("video_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("media_type", TableInfo.Column("media_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("mime_type", TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("bucket_name", TableInfo.Column("bucket_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("hash_value", TableInfo.Column("hash_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("p_hash_value", TableInfo.Column("p_hash_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("string_date_modified", TableInfo.Column("string_date_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("modified_month_and_year_string", TableInfo.Column("modified_month_and_year_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("num_of_duplicates", TableInfo.Column("num_of_duplicates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("blur_value", TableInfo.Column("blur_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("clear_value", TableInfo.Column("clear_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaTable.put("note_value", TableInfo.Column("note_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMediaTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMediaTable: TableInfo = TableInfo("media_table", _columnsMediaTable, _foreignKeysMediaTable, _indicesMediaTable)
        val _existingMediaTable: TableInfo = TableInfo.read(db, "media_table")
        // Any difference fails validation, for example a note_value column left nullable by a
        // migration; the message prints expected and found schemas together.
        if (!_infoMediaTable.equals(_existingMediaTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |media_table(com.brabedor.clutterfly.core.domain.model.MediaEntityModel).
              | Expected:
              |""".trimMargin() + _infoMediaTable + """
              |
              | Found:
              |""".trimMargin() + _existingMediaTable)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "cd4ddb50b8b26c4e9d685572e9769598", "b34525eb7cb7e7132267d21b54307e5e")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from the Room configuration chooses the concrete SQLite helper; the configured
    // name selects the file it opens.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only media_table is tracked; the empty shadow-table and view maps mean no FTS or view table
    // forwards changes to it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_table")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // deleting and vacuuming block on disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Either all rows are deleted or none: endTransaction in finally rolls back if
      // setTransactionSuccessful was never reached.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `media_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint moves pending changes into the main file so VACUUM can reclaim freed
      // pages; the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so when this call was nested in an outer
      // transaction the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto migrations are declared, so schema changes need manual migrations or destructive
    // fallback.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecs
  }

  public override
      fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
    // MediaDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(MediaDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Every call returns the same lazily built DAO.
   */
  public override fun mediaDao(): MediaDao = _mediaDao.value
}
