package cleaner

// Names this package's callers import that are declared in another package.

typealias ContactsCleanupScope = screens.ContactsScreen
