/*
 * Holds the name entered for a category not yet saved.
 */
package app.bookmarks2

data class DraftCategory(
    val name: String,
)
