package M3

// Names this package's callers import that are declared in another package.

typealias TransferSessionRepository = app.selection2.ContentRepository
