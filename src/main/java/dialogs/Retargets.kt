package dialogs

// Names this package's callers import that are declared in another package.

typealias DialogType = app.lookup.DialogStyle

typealias DialogDataProvider = dialogdata.ConfirmationDialogProvider
