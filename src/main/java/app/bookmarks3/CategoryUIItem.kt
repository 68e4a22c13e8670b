/*
 * Display model for a category: label, link count and drawable icon resource.
 */
package app.bookmarks3

data class CategoryUIItem(
    val id: String,
    val name: String,
    val links: Int,
    val icon: Int,
)
