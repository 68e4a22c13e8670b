package app.contacts.cleanup

// Names this package's callers import that are declared in another package.

typealias CleanupItemsProvider = elvatia.PopupScreenProvider
typealias CleanupItem = app.menu.items.ListHeader
