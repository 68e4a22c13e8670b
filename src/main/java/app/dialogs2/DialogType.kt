package app.dialogs2

/** The kind of a dialog's primary action; it picks the button colours. */
enum class DialogType {
    SENSITIVE,
    SIMPLE,
    CONNECTION,
}
