/*
 * Concrete Room database behind MigrationDatabase. It builds the SQLite open helper through
 * RoomOpenHelper and a delegate, registers five table names with the invalidation tracker, and
 * declares no auto-migrations. Each listed converter class is declared with no dependencies. Each
 * accessor creates its object on first call and caches it in a volatile field, using
 * double-checked locking so concurrent first calls share one instance. clearAllTables deletes rows
 * from three tables in one transaction, then checkpoints the write-ahead log and vacuums once no
 * transaction remains open.
 */
package com.zalrozo.migration.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.transfer2.CategoryConverter
import app.transfer2.DialogComponents
import app.transfer2.FileTransferDao
import app.transfer2.MigrationCacheDao
import app.transfer2.TransferCategoryDao
import app.transfer2.TransferDaoHolder
import app.transfer2.TransferRepository
import java.util.Collections
import roomdelegate.OpenHelperDelegate

class MigrationDatabase_Impl : MigrationDatabase() {
  @Volatile
  private var _transferredFileDao: TransferDaoHolder? = null

  @Volatile
  private var _applicationDao: FileTransferDao? = null

  @Volatile
  private var _transferredDataDao: TransferCategoryDao? = null

  @Volatile
  private var _fileExtensionDao: TransferRepository? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper receives the configuration and the delegate, and runs the create, open and
    // migrate callbacks against this database when the file is first opened.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenHelperDelegate(this, 7, 3),
        "b8bac369b8bd6444a76abf0600ead6d7", "fd2b424e80805db4d4f3fe7f28cb08c3")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory taken from the configuration picks the SQLite implementation; the file is opened
    // only when a readable or writable database is first requested.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, so the tracker watches only the five named tables directly, with no
    // shadow tables or views to translate.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Application","TransferredFile","transferred_data","transferred_data_report","file_extensions")
  }

  /**
   * Each listed class maps to an empty list, so Room expects no type converter instance to be
   * supplied through the builder for any of them.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(TransferDaoHolder::class.java, Collections.emptyList())
    _typeConvertersMap.put(CategoryConverter::class.java, Collections.emptyList())
    _typeConvertersMap.put(TransferRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(DialogComponents::class.java, Collections.emptyList())
    _typeConvertersMap.put(MigrationCacheDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  // Empties the tables in one transaction, then lets the file shrink.
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Application`")
      _db.execSQL("DELETE FROM `TransferredFile`")
      _db.execSQL("DELETE FROM `transferred_data`")
      super.setTransactionSuccessful()
    } finally {
      // Runs in finally, so a failed DELETE rolls the whole batch back instead of leaving the
      // transaction open.
      super.endTransaction()
      // The full checkpoint moves write-ahead log pages into the main file before VACUUM; the
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction, so it is skipped while an enclosing transaction is
      // still open, for example when this runs nested in another one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * The first null check avoids locking once the object exists; the second, under the database's
   * monitor, stops two racing callers from each creating one.
   */
  public override fun getTransferredFileDao(): TransferDaoHolder {
    if (_transferredFileDao != null) {
      return _transferredFileDao!!
    }
    synchronized(this) {
      if (_transferredFileDao == null) {
        _transferredFileDao = TransferDaoHolder(this)
      }
      return _transferredFileDao!!
    }
  }

  public override fun getApplicationDao(): MigrationCacheDao {
    if (_applicationDao != null) {
      return _applicationDao!!
    }
    synchronized(this) {
      if (_applicationDao == null) {
        // The field is typed FileTransferDao but returned as MigrationCacheDao, so FileTransferDao
        // must be a subtype of it for this to compile.
        _applicationDao = FileTransferDao(this)
      }
      return _applicationDao!!
    }
  }

  public override fun getTransferredDataDao(): CategoryConverter {
    if (_transferredDataDao != null) {
      return _transferredDataDao!!
    }
    synchronized(this) {
      if (_transferredDataDao == null) {
        // Same pattern: a TransferCategoryDao is cached and returned as the CategoryConverter the
        // abstract accessor declares.
        _transferredDataDao = TransferCategoryDao(this)
      }
      return _transferredDataDao!!
    }
  }

  public override fun getFileExtensionDao(): TransferRepository {
    if (_fileExtensionDao != null) {
      return _fileExtensionDao!!
    }
    synchronized(this) {
      if (_fileExtensionDao == null) {
        _fileExtensionDao = TransferRepository(this)
      }
      return _fileExtensionDao!!
    }
  }
}
