package app.bookmarks3

/**
 * What the category list screen's user does.
 */
interface CategoryListEvent
