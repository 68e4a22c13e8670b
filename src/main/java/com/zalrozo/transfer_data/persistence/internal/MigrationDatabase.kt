/*
 * Abstract database type that exposes four DAO getters; MigrationDatabase_Impl supplies their
 * instances and the setup hooks.
 */
package com.zalrozo.transfer_data.persistence.internal

import dao.ApplicationDao
import dao.FileExtensionDao
import dao.ReportDao
import dao.TransferDao
import roomruntime.BaseDatabase

abstract class MigrationDatabase : BaseDatabase() {
    abstract fun getTransferDao(): TransferDao
    abstract fun getFileExtensionDao(): FileExtensionDao
    abstract fun getApplicationDao(): ApplicationDao
    abstract fun getReportDao(): ReportDao

}
