package domain

import app.bookmarks2.Category
import com.zalrozo.bookmarks.engine.model.BookmarkItem

/**
 * The bookmarks store as the restore and transfer code reach it: categories are added one by
 * one, bookmarks in batches, and the stored bookmarks can be counted.
 */
interface BookmarkRepository {
    /** Adds [category] under a new id; a category of the same name already stored throws. */
    suspend fun addCategory(category: Category): Category

    /** Stores [bookmarkItems], each under a new id, and returns them as stored. */
    suspend fun saveBookmarks(bookmarkItems: ArrayList<BookmarkItem>): List<BookmarkItem>

    /** How many bookmarks are stored, in all categories. */
    fun countBookmarks(): Int
}
