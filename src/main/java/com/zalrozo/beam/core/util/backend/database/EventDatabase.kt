/*
 * Declares a Room database holding one table built from EventItem, at schema version 1.
 */
package com.zalrozo.beam.core.util.backend.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalrozo.beam.core.util.backend.model.EventItem

@Database(entities = [EventItem::class], version = 1)
abstract class EventDatabase : RoomDatabase()
