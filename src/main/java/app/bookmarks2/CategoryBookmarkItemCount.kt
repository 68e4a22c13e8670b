package app.bookmarks2

/**
 * Represents a category with its bookmark item count
 */
data class CategoryBookmarkItemCount(
    val category: Category,
    val bookmarkItemsCount: Int,
)
