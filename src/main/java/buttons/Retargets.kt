package buttons

// App classes under the names that the callers in this package import.
typealias ButtonType = app.dialogs2.DialogType
typealias ErrorButtonVariant = app.dialogs2.ButtonStyle
