package repository

// Names this package's callers import that are declared in another package.

typealias ContactRepository = app.contacts6.ContactsRepository
typealias BookmarkRepository = domain.BookmarkRepository
typealias ContactsRepository = app.contacts6.ContactsRepository

/** The files' repository (their URIs and kinds), under the storage cleaner's file details' name. */
typealias FilesDirectoryRepo = filesrepo.FilesDirectoryRepository
