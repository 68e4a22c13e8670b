/*
 * Category list event carrying the latest search text typed.
 */
package app.bookmarks3

data class OnSearchTextChanged(val query: String) : CategoryListEvent
