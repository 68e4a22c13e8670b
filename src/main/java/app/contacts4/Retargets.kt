package app.contacts4

// Names this package's callers import that are declared under another name: the contact list's
// queries run through the DAO's query task.

typealias ContactQueryCallable = ContactLoadTask
