package app.bookmarks

// Names this package's callers import that are declared in another package.

/** The repository whose init loads the default category (CacheClearLambda). */
typealias BookmarkStore = BookmarkRepositoryImpl
