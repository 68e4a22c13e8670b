/*
 * Concrete database that creates each DAO lazily, once, on first request, passing itself to every
 * DAO. The overridden hooks supply the open delegate, a tracker built with five table names, and
 * metadata about migrations and type converters.
 */
package com.zalrozo.transfer_data.persistence.internal

import dao.ApplicationDao
import dao.ApplicationDao_Impl
import dao.FileExtensionDao
import dao.FileExtensionDao_Impl
import dao.ReportDao
import dao.ReportDao_Impl
import dao.TransferDao
import dao.TransferDao_Impl
import dao.TransferredFileDao
import dao.TransferredFileDao_Impl
import databasecallbacks.MigrationDatabaseOpenDelegate
import databaseopen.OpenDelegate
import kotlin.reflect.KClass
import roomruntime.TableInvalidationTracker

public class MigrationDatabase_Impl : MigrationDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls still create a single DAO.
   */
  private val transferDaoLazy: Lazy<TransferDao> = lazy {
    TransferDao_Impl(this)
  }

  private val fileExtensionDaoLazy: Lazy<FileExtensionDao> = lazy {
    FileExtensionDao_Impl(this)
  }

  private val applicationDaoLazy: Lazy<ApplicationDao> = lazy {
    ApplicationDao_Impl(this)
  }

  private val transferredFileDaoLazy: Lazy<TransferredFileDao> = lazy {
    TransferredFileDao_Impl(this)
  }

  private val reportDaoLazy: Lazy<ReportDao> = lazy {
    ReportDao_Impl(this)
  }

  public override fun createOpenHelper(): OpenDelegate {
    return MigrationDatabaseOpenDelegate(this)
  }

  /**
   * Five table names are registered with the tracker, and both maps start empty.
   */
  public override fun createInvalidationTracker(): TableInvalidationTracker = TableInvalidationTracker(this,
      LinkedHashMap(), LinkedHashMap(), "Application", "TransferredFile", "transferred_data",
      "transferred_data_report", "file_extensions")

  /**
   * No auto migrations are produced: the spec map is ignored and a new empty list is returned.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val result: MutableList<Any> = mutableListOf()
    return result
  }

  /**
   * Every DAO, including TransferredFileDao, maps to an empty list, so none of them needs a type
   * converter.
   */
  public override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(TransferDao::class, emptyList())
    _typeConvertersMap.put(FileExtensionDao::class, emptyList())
    _typeConvertersMap.put(ApplicationDao::class, emptyList())
    _typeConvertersMap.put(TransferredFileDao::class, emptyList())
    _typeConvertersMap.put(ReportDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns a new empty set on each call, so no auto-migration specs are declared.
   */
  public override fun getAutoMigrationSpecs(): Set<KClass<*>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<*>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Each getter returns the same cached instance on every call after the first.
   */
  public override fun getTransferDao(): TransferDao = transferDaoLazy.value

  public override fun getFileExtensionDao(): FileExtensionDao = fileExtensionDaoLazy.value

  public override fun getApplicationDao(): ApplicationDao = applicationDaoLazy.value

  public override fun getReportDao(): ReportDao = reportDaoLazy.value
}
