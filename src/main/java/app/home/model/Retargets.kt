package app.home.model

// Names this package's callers import that are declared in another package.

typealias BookmarkRepository = app.bookmarks.BookmarkRepository
typealias ListItem = app.menu.items.ListItem
