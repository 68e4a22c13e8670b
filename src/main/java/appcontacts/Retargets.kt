package appcontacts

// Names this package's callers import that are declared in another package.

typealias AppContactsManager = contacts.AppContactsManager

typealias AppContactsLibrary = contacts2.ContactsModule
