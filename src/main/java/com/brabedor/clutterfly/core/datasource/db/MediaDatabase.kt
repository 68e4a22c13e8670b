/*
 * Declares the Room database type that hands out the media DAO.
 */
package com.brabedor.clutterfly.core.datasource.db

import androidx.room.RoomDatabase
import dao.MediaDao

abstract class MediaDatabase: RoomDatabase() {
    abstract fun mediaDao(): MediaDao
}
