/*
 * Stores a bookmark category, its type, edit flags and two timestamps.
 */
package app.bookmarks2

data class Category(
    val id: String,
    val name: String,
    val edited: Boolean,
    val nonEditAble: Boolean,
    val categoryType: CategoryType,
    val createdAt: Long,
    val updatedAt: Long,
)
