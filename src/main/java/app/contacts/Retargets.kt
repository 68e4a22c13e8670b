package app.contacts

// Names this package's callers import that are declared in another package.

typealias AppContactsManager = contacts.AppContactsManager

/** The contacts cleaner's first screen, picked by the intent that opened it. */
typealias NavigationType = screens.ContactsScreen
