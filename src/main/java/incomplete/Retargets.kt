package incomplete

// Names this package's callers import that are declared in another package.

typealias IncompleteCleanupItemsProvider = app.contacts.cleanup.StringResourceSource
