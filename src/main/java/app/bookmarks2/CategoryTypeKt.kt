/*
 * Looks up a CategoryType by key; first throws NoSuchElementException when none matches.
 */
package app.bookmarks2

fun CategoryType.Companion.fromKey(value: String) = CategoryType.values().first { it.key == value }
