/*
 * Room database base that exposes a contact DAO and a raw contact DAO; subclasses supply both.
 */
package com.brabedor.module.contactcleanupcore.datasources.localdb

import androidx.room.RoomDatabase
import app.contacts4.ContactDao
import app.contacts4.RawContactDao

abstract class ContactRoomDatabase : RoomDatabase() {

    abstract fun getContactDao(): ContactDao

    abstract fun getSecondaryDao(): RawContactDao
}
