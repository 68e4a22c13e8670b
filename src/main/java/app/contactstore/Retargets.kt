package app.contactstore

// Names this package's callers import that are declared in another package.

typealias LocalContactRepository = app.cleanup.ContactCleanupRepository
