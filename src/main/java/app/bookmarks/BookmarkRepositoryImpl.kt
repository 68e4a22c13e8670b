/*
 * Stores categories and bookmark items through two DAOs, converting entities to models with the
 * injected mappers. addCategory rejects a name that already exists before inserting an entity with
 * a fresh UUID. saveBookmarks gives every item a fresh UUID, batch-inserts them, then publishes
 * the new ids on changes. countBookmarks runs a raw count query synchronously on the calling
 * thread.
 */
package app.bookmarks

import app.bookmarks.CategoryExistsException as u1_2
import androidx.room.RoomSQLiteQuery
import launcher.CoroutineLauncher as DBUtil
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import app.bookmarks.data.BookmarkDao
import app.bookmarks.data.CategoryDao
import dispatchers.EventLogger
import domain.BookmarkRepository
import bookmark.BookmarkItemEntity
import bookmark.CategoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.mapping2.CommonUtils
import app.mapping2.EntityMapper
import model.Category

class BookmarkRepositoryImpl(
    dispatcher: EventLogger,
    val categoryDao: CategoryDao,
    val bookmarkItemDao: BookmarkDao,
    internal val categoryMapper: EntityMapper,
    internal val bookmarkItemMapper: EntityMapper
) : BookmarkRepository {

    /**
     * Emission never suspends. With one extra slot and DROP_OLDEST, a lagging collector keeps only
     * the newest id list, and an emission made with no subscribers is lost.
     */
    private val changes = MutableSharedFlow<List<String>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        val scopeIO = CoroutineScope(d00.CoroutineFactories.e())
        // The scope is not kept, so nothing here cancels this job.
        scopeIO.launch(dispatcher.io) {
            categoryDao.getDefaultCategory()
        }
    }

    /**
     * Не добавляет категорию, если имя совпадает с уже существующей.
     *
     * @throws u1_2
     */
    override suspend fun addCategory(category: Category): Category =
        categoryDao.getCategoryByName(category.name)
            ?.let { throw u1_2(it.name, it.id) }
            ?: categoryMapper.mapToCategory(
                CategoryEntity(
                    CommonUtils.randomUuid(),
                    category.name,
                    category.createdAt,
                    category.updatedAt,
                    category.nonEditAble,
                    category.categoryType.key,
                    category.edited
                ).also {
                    // The insert runs before mapping, so the returned Category carries the
                    // generated id rather than the incoming one.
                    categoryDao.add(it)
                }
            ) as Category

    override suspend fun saveBookmarks(bookmarkItems: ArrayList<BookmarkItem>): List<BookmarkItem> {
        return bookmarkItems
            .map { item ->
                BookmarkItemEntity(
                    CommonUtils.randomUuid(),
                    item.name,
                    item.link,
                    item.createdAt,
                    item.updatedAt,
                    item.edited,
                    item.categoryId
                )
            }
            .also { list ->
                bookmarkItemDao.insertAdapter.insert(list)
                // The ids are emitted after the insert, so collectors receive only ids already
                // written; an empty input still emits an empty list.
                changes.emit(list.map { it.id })
            }.map { bookmarkItemMapper.mapToBookmark(it) }
    }

    override fun countBookmarks(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookmark_item", 0)
        val db = bookmarkItemDao.database
        // Room throws here if this is called inside a suspending transaction, because this query
        // blocks the current thread.
        db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(db, query, false)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            // release returns the query object to Room's shared pool, so it must not be used after
            // this point.
            query.release()
        }
    }
}
