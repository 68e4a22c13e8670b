package app.bookmarks2

// Names this package's callers import that are declared under another name.

typealias Category2 = Category
