/*
 * Reads every bookmark and every category once and builds category models, each carrying its own
 * bookmarks. Two observable queries are built over the bookmark_item and category tables and
 * wrapped with the repository. Each query is reduced to its first emitted list. The bookmarks are
 * then grouped by category id and joined onto the categories.
 */
package app.backup.scan

import androidx.room.RoomSQLiteQuery
import app.bookmarks.BookmarkRepositoryImpl
import app.bookmarks.RepositoryMappedFlow
import app.bookmarks.data.BookmarkQueryCallable
import app.bookmarks2.Category2
import app.flow.FlowUtils
import app.mapping2.CommonUtils
import app.bookmarks.repo.BookmarkRepository
import app.bookmarks.data.CategoryQueryCallable
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import com.zalrozo.migration.internal.models.CategoryModel
import kotlinx.coroutines.flow.Flow

class BookmarkCategoryLoader(
    val bookmarkRepository: BookmarkRepository,
    private val bookmarkMapper: CommonUtils
) {

    suspend fun loadCategoriesWithBookmarks(): List<CategoryModel> {
        // The DAOs of the concrete implementation are used directly, so any other
        // BookmarkRepository makes this cast throw ClassCastException.
        val repoImpl = bookmarkRepository as BookmarkRepositoryImpl

        // The query sorts bookmarks newest first by updated_at, and groupBy keeps that order
        // inside each category's list.
        @Suppress("UNCHECKED_CAST")
        val bookmarkFlow = RepositoryMappedFlow(
            FlowUtils.createFlow(
                repoImpl.bookmarkItemDao.database,
                arrayOf("bookmark_item"),  // table name
                BookmarkQueryCallable(
                    repoImpl.bookmarkItemDao,
                    RoomSQLiteQuery.acquire("SELECT * FROM bookmark_item ORDER BY updated_at DESC", 0),
                    1
                )
            ),
            repoImpl,
            0
        ) as Flow<List<BookmarkItem>>

        @Suppress("UNCHECKED_CAST")
        val categoryFlow = RepositoryMappedFlow(
            FlowUtils.createFlow(
                repoImpl.categoryDao.database,
                arrayOf("category"),  // table name
                CategoryQueryCallable(repoImpl.categoryDao, RoomSQLiteQuery.acquire("SELECT * FROM category", 0))
            ),
            repoImpl,
            1
        ) as Flow<List<Category2>>

        // Only the first emission of each flow is awaited, so the result is a one-time snapshot
        // rather than a live view. The bookmark query is awaited before the category query.
        val bookmarkList = FlowUtils.awaitFirst(bookmarkFlow)
        val categoryList = FlowUtils.awaitFirst(categoryFlow)

        // Group bookmarks by their category ID
        val sortedBookmarks = bookmarkList.groupBy { it.categoryId }

        // Map Category2 objects to CategoryModel objects
        return categoryList.map { category ->
            val categoryBookmarks = sortedBookmarks[category.id].orEmpty()
            // A category with no bookmarks gets an empty list, and a bookmark whose categoryId
            // matches no category id appears in no model.
            CategoryModel(
                id = category.id,
                name = category.name,
                edited = category.edited,
                nonEditAble = category.nonEditAble,
                categoryType = category.categoryType,
                createdAt = category.createdAt,
                updatedAt = category.updatedAt,
                bookmarksList = categoryBookmarks
            )
        }
    }
}
