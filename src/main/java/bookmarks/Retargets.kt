package bookmarks

// Names this package's callers import that are declared in another package.

typealias BookmarksRepository = app.bookmarks.BookmarkRepository
