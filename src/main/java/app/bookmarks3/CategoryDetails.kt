/*
 * Category list event carrying the id of one category.
 */
package app.bookmarks3

data class CategoryDetails(val id: String) : CategoryListEvent
