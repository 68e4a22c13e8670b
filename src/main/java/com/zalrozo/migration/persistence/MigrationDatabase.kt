/*
 * Declares the Room database as an abstract class with four abstract accessors, each returning one
 * helper object; a generated subclass supplies the instances.
 */
package com.zalrozo.migration.persistence

import androidx.room.RoomDatabase
import app.transfer2.CategoryConverter
import app.transfer2.MigrationCacheDao
import app.transfer2.TransferDaoHolder
import app.transfer2.TransferRepository

abstract class MigrationDatabase : RoomDatabase() {
    abstract fun getTransferredFileDao(): TransferDaoHolder
    abstract fun getApplicationDao(): MigrationCacheDao
    abstract fun getTransferredDataDao(): CategoryConverter
    abstract fun getFileExtensionDao(): TransferRepository
}
