/*
 * Holds the name, link and category id of a new bookmark.
 */
package app.bookmarks2

data class DraftBookmarkItem(
    val name: String,
    val link: String,
    val categoryId: String,
)
