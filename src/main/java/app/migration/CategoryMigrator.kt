/*
 * Moves parsed category models into the bookmark store. For each category that has bookmarks, it
 * looks up a stored category with the same name and adds one only if none is found. It then saves
 * the bookmarks under that category's id and collects the links returned by the save. Categories
 * whose bookmark list is empty are skipped, so they are never created. parse returns the same list
 * type that migrate takes.
 */
package app.migration

import androidx.room.RoomSQLiteQuery
import app.bookmarks.BookmarkRepositoryImpl
import app.bookmarks2.Category2
import app.bookmarks2.fromKey
import app.bookmarks2.CategoryType
import app.json.SupportHolder
import app.mapping2.CommonUtils
import com.zalrozo.migration.internal.models.CategoryModel
import flows.FlowUtils
import repository.BookmarkRepository

class CategoryMigrator(
    private val jsonParser: SupportHolder,
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarkMapper: CommonUtils
) : CategoryMigrationStep<CategoryModel> {

    /**
     * Returns the links of all saved bookmarks in input order. An empty input, or input where
     * every category has no bookmarks, returns an empty list.
     */
    override suspend fun migrate(categories: List<CategoryModel>): List<String> {
        val links = ArrayList<String>()
        categories.forEach {
            if (it.bookmarksList.isNotEmpty()) {
                // categories currently stored in the database
                val repository = bookmarkRepository as BookmarkRepositoryImpl
                // The cast above throws ClassCastException unless the repository is a
                // BookmarkRepositoryImpl, the type that exposes the DAO used here.
                val categoryDao = repository.categoryDao
                // Wraps at most one stored row into a Category2 and converts its type key with
                // fromKey. A null lookup gives an empty list.
                val existingCategories = listOfNotNull(categoryDao.getCategoryByName(it.name)?.let { e -> Category2(e.id, e.name, e.edited, e.nonEditAble, CategoryType.fromKey(e.categoryType), e.createdAt, e.updatedAt) })
                // The name is checked again here. The result is the stored category when the names
                // match, otherwise null.
                var category = existingCategories.find { category ->
                    category.name == it.name
                }
                // A new category is added only when nothing matched. It keeps the model's id,
                // flags and timestamps, and the category returned by addCategory supplies the id
                // used below.
                if (category == null) {
                    category = bookmarkRepository.addCategory(
                        Category2(
                            id = it.id,
                            name = it.name,
                            edited = it.edited,
                            nonEditAble = it.nonEditAble,
                            categoryType = CategoryType.fromKey(it.categoryType.key),
                            createdAt = it.createdAt,
                            updatedAt = it.updatedAt
                        )
                    )
                }
                // Each bookmark is copied with categoryId set to the resolved category. For
                // example, if the model has id 5 but a stored category with the same name has id
                // 2, the bookmarks are saved under 2.
                links.addAll(
                    (bookmarkRepository.saveBookmarks(
                        ArrayList(
                            it.bookmarksList.map { bookmark ->
                                bookmark.copy(categoryId = category.id)
                            }
                        )
                    )).map { item -> item.link }
                )
            }
        }
        return links
    }

    override suspend fun parse(json: String): List<CategoryModel> {
        return jsonParser.fromJsonList(CategoryModel::class.java, json)
    }
}
