/*
 * Wraps a downstream collector and converts each emitted list before passing it on. When mapper is
 * 0, the value is treated as bookmark item entities mapped to BookmarkItem. Any other value treats
 * it as category entities, pairing each mapped Category with its bookmark count from a separate
 * query per category.
 */
package app.bookmarks

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import bookmark.BookmarkItemEntity
import bookmark.CategoryEntity
import kotlinx.coroutines.flow.FlowCollector
import model.Category
import app.bookmarks2.CategoryBookmarkItemCount

internal class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val store: BookmarkStore,
    private val mapper: Int,
) : FlowCollector<Any?> {
    private suspend fun listMapper(value: Any?): List<BookmarkItem> =
        (value as List<BookmarkItemEntity>).map {
            store.bookmarkItemMapper.map(it) as BookmarkItem
        }

    private suspend fun listCategoryMapper(value: Any?): List<CategoryBookmarkItemCount> =
        (value as List<CategoryEntity>).map { entry ->
            val category = store.categoryMapper.map(entry) as Category
            val categoryId = entry.id
            // Number of bookmark items stored in this category
            val query = RoomSQLiteQuery.acquire(
                "SELECT count(*) FROM bookmark_item WHERE category_id = ? ORDER BY updated_at DESC",
                1
            )
            // A null id is bound as NULL, and in SQL category_id = NULL matches no row, so such a
            // category counts 0.
            if (categoryId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, categoryId)
            }
            val db = store.bookmarkItemDao.db
            // Each category runs its own blocking count query on the caller's thread, which must
            // not hold a suspending transaction.
            db.assertNotSuspendingTransaction()
            var count = 0
            val cursor = DBUtil.query(db, query, false)
            try {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0)
                }
            } finally {
                cursor.close()
                query.release()
            }
            CategoryBookmarkItemCount(
                bookmark = category,
                itemCount = count
            )
        }

    override suspend fun emit(value: Any?) = downstream.emit(
        when (mapper) {
            // For example, mapper values of 1 and -1 both select the category branch.
            0 -> listMapper(value)
            else -> listCategoryMapper(value)
        }
    )
}
