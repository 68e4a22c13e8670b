/*
 * Declares a Room database that exposes one DAO for bookmark items and one for categories.
 */
package com.zalrozo.bookmarks.engine.internal.database

import androidx.room.RoomDatabase
import app.bookmarks.data.BookmarkDao
import app.bookmarks.data.CategoryDao

abstract class BookmarksDatabase : RoomDatabase() {
    abstract fun bookmarkItemDao(): BookmarkDao

    abstract fun categoryDao(): CategoryDao
}
