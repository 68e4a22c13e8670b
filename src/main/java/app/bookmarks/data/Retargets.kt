package app.bookmarks.data

// Names this package's callers import that are declared in another package.

typealias BookmarkItemDao = BookmarkDao
