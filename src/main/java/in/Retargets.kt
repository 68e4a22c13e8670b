package `in`

// Names this package's callers import that are declared in another package.

/** The cleaner's contacts library (its database, reads and backups). */
typealias ContactsLibrary = contacts2.ContactsModule
