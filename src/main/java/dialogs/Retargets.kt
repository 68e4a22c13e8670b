package dialogs

// Names this package's callers import that are declared in another package.

typealias DialogType = app.lookup.DialogStyle

typealias DialogDataProvider = dialogdata.ConfirmationDialogProvider

/** A destination shown as a dialog (the popup screen), Compose Destinations' default dialog style. */
typealias DialogNavType = com.ramcosta.composedestinations.spec.DestinationStyle.Dialog.Default
