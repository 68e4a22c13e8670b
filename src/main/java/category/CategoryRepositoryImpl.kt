package category

import app.bookmarks2.CategoryType
import bookmark.CategoryEntity

/**
 * Makes the predefined bookmark categories that a new bookmarks database is seeded with (videos,
 * audios, articles, LinkedIn, Facebook): fixed, not editable by the user.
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
            edited = false
        )
    }
}
