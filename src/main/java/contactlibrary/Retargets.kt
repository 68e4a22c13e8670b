package contactlibrary

// Names this package's callers import that are declared in another package.

typealias AppContactsLibrary = contacts2.ContactsModule
