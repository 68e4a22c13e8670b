package bookmarkdata

// Names this package's callers import that are declared in another package.

typealias BookmarkRepository = app.bookmarks.BookmarkRepository
