package app.dialog

// Names this package's callers import that are declared in another package.

/** The connection screens' error dialogs. */
typealias DialogProvider = dialog.DialogFactory
