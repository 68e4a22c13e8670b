/*
 * Stores and reads bookmark categories and links through Room DAOs, turning entities into models
 * through the two mappers. Most writes build an entity, insert it or run a prepared update or
 * delete statement in a transaction, and then emit the touched id on the private changes flow.
 * addCategory is the exception: it inserts without emitting. getBookmarkItems returns a Room flow
 * that queries again whenever the bookmark_item table changes. getCategories instead reads every
 * category with its link count in a single query. Update and delete run their statements
 * synchronously on the calling thread, which is why deleteCategoryItem moves to the IO dispatcher
 * first.
 */
package app.bookmarks

import app.bookmarks.CategoryExistsException as u1_2
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import finder.ViewFinder as CursorUtil
import launcher.CoroutineLauncher as DBUtil
import app.bookmarks.data.BookmarkItemDao
import app.bookmarks.data.BookmarkQueryCallable
import app.bookmarks.data.CategoryDao
import app.bookmarks2.Category
import app.bookmarks2.CategoryType
import app.bookmarks2.DraftBookmarkItem
import app.bookmarks2.DraftCategory
import app.coroutines.Dispatcher
import app.mapping2.CommonUtils
import app.mapping2.EntityMapper
import java.util.concurrent.Callable
import bookmark.BookmarkItemEntity
import bookmark.CategoryEntity
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * categoryMapper is used only for categories and bookmarkItemMapper only for bookmark items,
 * though both share the EntityMapper type; dispatcher is used only by init.
 */
class BookmarkRepository(
    dispatcher: Dispatcher,
    private val categoryDao: CategoryDao,
    private val bookmarkItemDao: BookmarkItemDao,
    private val categoryMapper: EntityMapper,
    private val bookmarkItemMapper: EntityMapper,
) {

    /**
     * With no replay and a buffer of one that drops the oldest value, emit never suspends, a slow
     * collector sees only the latest pending signal, and a signal sent while nothing collects is
     * lost.
     */
    private val changes = MutableSharedFlow<String?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        // Sends one initial signal from a separate scope on the IO dispatcher; it reaches only
        // collectors already subscribed when it runs.
        CoroutineScope(d00.CoroutineFactories.e()).launch(dispatcher.io) {
            changes.emit("")
        }
    }

    suspend fun addCategory(draftCategory: DraftCategory): Category {
        // Category names must be unique.
        val existing = categoryDao.getCategoryByName(draftCategory.name)
        if (existing != null) {
            // Throws with the name and id of the category already stored, before anything is
            // written.
            throw u1_2(existing.name, existing.id)
        }
        // New categories are always CUSTOM, editable and unedited; createdAt and updatedAt come
        // from two separate clock reads and can differ by a millisecond.
        val categoryEntity = CategoryEntity(
            id = CommonUtils.randomUuid(),
            name = draftCategory.name,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
            edited = false,
            categoryType = CategoryType.CUSTOM.key,
            nonEditAble = false,
        )
        // Passing true runs the insert inside a transaction; unlike the bookmark writes, adding a
        // category emits nothing on changes.
        CoroutinesRoom.execute(categoryDao.database, true, Callable { categoryDao.add(categoryEntity) })
        // Maps the entity built here rather than re-reading the stored row.
        return categoryMapper.mapToCategory(categoryEntity)
    }

    suspend fun addBookmark(draftBookmarkItem: DraftBookmarkItem): BookmarkItem {
        // categoryId is taken from the draft unchecked.
        val bookmarkItemEntity = BookmarkItemEntity(
            id = CommonUtils.randomUuid(),
            name = draftBookmarkItem.name,
            link = draftBookmarkItem.link,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
            edited = false,
            categoryId = draftBookmarkItem.categoryId,
        )
        CoroutinesRoom.execute(bookmarkItemDao.database, true, Callable { bookmarkItemDao.insertAdapter.insert(bookmarkItemEntity) })
        // Emitted only after the insert returns, so a failed insert sends no signal.
        changes.emit(bookmarkItemEntity.id)
        return bookmarkItemMapper.mapToBookmark(bookmarkItemEntity)
    }

    suspend fun updateBookmark(id: String, name: String, link: String, categoryId: String): BookmarkItem {
        val database = bookmarkItemDao.database
        // The update runs synchronously on the calling thread and must not be called inside a
        // suspending Room transaction.
        database.assertNotSuspendingTransaction()
        val updateStatement = bookmarkItemDao.updateStatement
        // The statement is shared by the DAO; the outer finally returns it even if execution
        // throws.
        val statement = updateStatement.acquire()
        // Bind positions 1 to 4 must match the placeholders of updateStatement's SQL, with the id
        // last.
        statement.bindString(1, name)
        statement.bindString(2, link)
        statement.bindString(3, categoryId)
        statement.bindString(4, id)
        val updated = try {
            database.beginTransaction()
            try {
                // setTransactionSuccessful is reached only when execution does not throw;
                // otherwise endTransaction rolls the change back.
                val count = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                count
            } finally {
                database.endTransaction()
            }
        } finally {
            updateStatement.release(statement)
        }
        // An id matching no row gives a count of 0 and throws IllegalStateException before any
        // signal or re-read.
        check(updated == 1) { "failed to delete bookmark $id" }
        changes.emit(id)

        // Re-reads the row so the returned item carries the stored createdAt and the other stored
        // columns.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_item WHERE id = ?", 1)
        query.bindString(1, id)
        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, query, false)
        val entity = try {
            // Column indices are resolved by name before moving the cursor; a missing column
            // throws.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link")
            val createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at")
            val updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at")
            val editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited")
            val categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id")
            if (cursor.moveToFirst()) {
                BookmarkItemEntity(
                    id = cursor.getString(idIndex),
                    name = cursor.getString(nameIndex),
                    link = cursor.getString(linkIndex),
                    createdAt = cursor.getLong(createdAtIndex),
                    updatedAt = cursor.getLong(updatedAtIndex),
                    edited = cursor.getInt(editedIndex) != 0,
                    categoryId = cursor.getString(categoryIdIndex),
                )
            } else {
                // No row leaves entity null, and requireNotNull then throws
                // IllegalArgumentException.
                null
            }
        } finally {
            // Runs whether or not reading throws, so the cursor is closed and the pooled query
            // returned.
            cursor.close()
            query.release()
        }
        return bookmarkItemMapper.mapToBookmark(requireNotNull(entity))
    }

    suspend fun deleteBookmark(bookmarkId: String) {
        val database = bookmarkItemDao.database
        database.assertNotSuspendingTransaction()
        val deleteStatement = bookmarkItemDao.deleteStatement
        val statement = deleteStatement.acquire()
        statement.bindString(1, bookmarkId)
        val deleted = try {
            database.beginTransaction()
            try {
                val count = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                count
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
        // A bookmarkId matching no row throws IllegalStateException and emits nothing.
        check(deleted == 1) { "failed to delete bookmark $bookmarkId" }
        changes.emit(bookmarkId)
    }

    fun getBookmarkItems(categoryId: String): Flow<List<BookmarkItem>> {
        // The query is bound once here; Room runs it again for every change to bookmark_item,
        // listing the most recently updated link first.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM bookmark_item WHERE category_id = ? ORDER BY updated_at DESC",
            1,
        )
        query.bindString(1, categoryId)
        val entities = CoroutinesRoom.createFlow(
            bookmarkItemDao.database,
            false,
            arrayOf("bookmark_item"),
            BookmarkQueryCallable(bookmarkItemDao, query, 0),
        )
        // The callable's result is cast to a list of entities and each is mapped to a
        // BookmarkItem.
        return entities.map { items -> (items as List<BookmarkItemEntity>).map { bookmarkItemMapper.mapToBookmark(it) } }
    }

    /** Asks the lists that follow the bookmarks to load them again. */
    suspend fun refresh() {
        // Uses the same flow as the writes, so this too never suspends.
        changes.emit("")
    }

    /**
     * Every category with the number of links it holds, oldest first, as the category list shows
     * them; a category the user made shows as LINKS, the predefined ones as their own kind.
     */
    suspend fun getCategories(): List<com.zalrozo.bookmarks.ui.ui.screens.common.model.Category> =
        CoroutinesRoom.execute(categoryDao.database, false, Callable {
            // A correlated subquery counts each category's links, so a category with none gets 0
            // in column 3; false runs this outside a transaction.
            categoryDao.database.query(
                "SELECT c.id, c.name, c.category_type, (SELECT COUNT(*) FROM bookmark_item b " +
                    "WHERE b.category_id = c.id) FROM category c ORDER BY c.created_at",
                null,
            ).use { cursor ->
                buildList {
                    while (cursor.moveToNext()) {
                        // The stored type key is matched against each CategoryType key; an unknown
                        // key gives null and falls back to LINKS.
                        val type = CategoryType.entries.firstOrNull { it.key == cursor.getString(2) }
                        // valueOf needs a CategoryIconSpec constant named like every non-CUSTOM
                        // CategoryType, otherwise it throws IllegalArgumentException.
                        val kind = if (type == null || type == CategoryType.CUSTOM) result2.CategoryIconSpec.LINKS
                            else result2.CategoryIconSpec.valueOf(type.name)
                        add(com.zalrozo.bookmarks.ui.ui.screens.common.model.Category(
                            cursor.getString(0), cursor.getString(1), cursor.getInt(3), kind))
                    }
                }
            }
        })

    /** The links of category [categoryId], as getBookmarkItems lists them. */
    fun getCategoryItems(categoryId: String): Flow<List<BookmarkItem>> = getBookmarkItems(categoryId)

    /**
     * Deletes the stored link that [item] shows, on the IO dispatcher: deleteBookmark runs its
     * statement on the calling thread, and the screens call this from the main thread.
     */
    suspend fun deleteCategoryItem(item: com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem) =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { deleteBookmark(item.id) }
}
