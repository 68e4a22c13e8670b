package app.velritia

// Names this package's callers import that are declared in another package.

typealias PopupScreenProvider = elvatia.PopupScreenProvider
