package app.ui.compose5

/** The kind of a storage cleaner custom dialog: a warning or an error. */
enum class DialogType {
    DIALOG_TYPE_WARNING,
    DIALOG_TYPE_ERROR,
}
