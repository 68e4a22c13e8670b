/*
 * Room database declaration whose only DAO is reached through the abstract mediaDao property.
 */
package com.zalrozo.storage.engine.impl.data.database

import androidx.room.RoomDatabase
import app.media.data.MediaDao

abstract class MediaDatabase : RoomDatabase() {

    abstract val mediaDao: MediaDao

}
