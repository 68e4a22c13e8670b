package dialogstyle

// Names this package's callers import that are declared in another package.
typealias DialogCategory = app.dialogs2.DialogType
typealias DialogPriority = app.dialogs2.DialogSensitivity
