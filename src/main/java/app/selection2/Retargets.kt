package app.selection2

// Names this package's callers import that are declared in another package.

typealias ContentRepository = app.share.ContentRepository
