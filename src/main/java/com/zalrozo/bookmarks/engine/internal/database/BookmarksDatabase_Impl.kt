/*
 * Implements the bookmarks Room database. Room calls createOpenHelper to build the SQLite helper
 * and createInvalidationTracker to learn which tables to watch. The two DAO getters hand out
 * lazily built, single DAO instances bound to this database. clearAllTables wipes both tables in
 * one transaction. The remaining overrides tell Room that no type converters or auto-migration
 * specs are needed and which automatic migration to register.
 */
package com.zalrozo.bookmarks.engine.internal.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.bookmarks.data.BookmarkDao
import app.bookmarks.data.CategoryDao
import categorydao.CategoryDaoImpl
import dbsupport.AutoMigrationImpl
import dbsupport.DatabaseOpenDelegate

public class BookmarksDatabase_Impl : BookmarksDatabase() {
  /**
   * Built on the first categoryDao() call and reused afterwards, so every caller shares one DAO
   * tied to this database.
   */
  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDaoImpl(this)
  }

  private val _bookmarkItemDao: Lazy<BookmarkDao> = lazy {
    BookmarkDao(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Room's open callback takes the open delegate and two fixed hash strings; the helper below
    // gets it together with the configured database name.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, DatabaseOpenDelegate(this, 2, 2),
        "6117feb4ec49a2ed44ea878599820fcb", "0eb25dcecc73bdc2fdf1b91fab77806f")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the DatabaseConfiguration, so the caller that builds the database
    // picks the SQLite helper implementation.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only these two tables are watched, and there are no shadow or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmark_item", "category")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the deletes below block.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `category`")
      _db.execSQL("DELETE FROM `bookmark_item`")
      super.setTransactionSuccessful()
    } finally {
      // In finally so that, if a delete throws before setTransactionSuccessful, ending the
      // transaction rolls both deletes back and neither table is left half cleared.
      super.endTransaction()
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = buildMap<Class<*>, List<Class<*>>> {
    put(CategoryDao::class.java, emptyList())
    put(BookmarkDao::class.java, emptyList())
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = buildSet<Class<out AutoMigrationSpec>> {
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AutoMigrationImpl(4, 0))
    return _autoMigrations
  }

  public override fun categoryDao(): CategoryDao = _categoryDao.value

  public override fun bookmarkItemDao(): BookmarkDao = _bookmarkItemDao.value
}
