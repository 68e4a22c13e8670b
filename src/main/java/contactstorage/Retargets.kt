package contactstorage

// Names this package's callers import that are declared in another package.

typealias ContactDao = app.contacts4.ContactDao
