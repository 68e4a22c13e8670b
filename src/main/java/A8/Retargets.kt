package A8

// Names this package's callers import that are declared in another package.

typealias DialogProvider = dialogs.DialogProvider
