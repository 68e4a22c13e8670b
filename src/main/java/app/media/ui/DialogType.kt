package app.media.ui

/**
 * The dialog a media list or media group screen shows over its items; NONE when no dialog is up.
 */
enum class DialogType {
    NONE,
    DELETE_DIALOG,
    ANALYZING_IN_PROGRESS_DIALOG,
    EASY_SELECTION_DIALOG,
}
