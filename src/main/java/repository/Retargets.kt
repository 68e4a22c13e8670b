package repository

// Names this package's callers import that are declared in another package.

typealias ContactRepository = app.contacts6.ContactsRepository
typealias BookmarkRepository = domain.BookmarkRepository
typealias ContactsRepository = app.contacts6.ContactsRepository
