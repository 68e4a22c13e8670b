package app.bookmarks.repo

// Names this package's callers import that are declared in another package.

typealias BookmarkRepository = domain.BookmarkRepository
