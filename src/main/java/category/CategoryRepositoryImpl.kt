package category

import app.bookmarks2.CategoryType
import bookmark.CategoryEntity

/**
 * Makes the predefined categories that a new bookmarks database is seeded with: fixed id, name
 * and type, not editable by the user and not edited, stamped with the time they are made.
 */
class CategoryRepositoryImpl {

    fun createCategory(id: String, name: String, type: CategoryType): CategoryEntity {
        val now = System.currentTimeMillis()
        return CategoryEntity(
            id = id,
            name = name,
            createdAt = now,
            updatedAt = now,
            nonEditAble = true,
            categoryType = type.key,
            edited = false,
        )
    }
}
