package app.dialogs2

/** The kind of a dialog's secondary action; WARNING and NEUTRAL get their own colours. */
enum class DialogSensitivity {
    SENSITIVE,
    SIMPLE,
    WARNING,
    NEUTRAL,
}
