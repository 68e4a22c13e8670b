package app.ui.restore

/** The dialogs of the backup list screen. */
enum class RestoreDialogType {
    /** Asks whether to restore the selected backup. */
    RESTORE_DIALOG,

    /** Asks whether to delete the selected backup. */
    DELETE_DIALOG,

    /** No backup was found. */
    ERROR_DIALOG;

    companion object {
        /** The names the backup list's actions give the dialogs. */
        val RESTORE_BACKUP = RESTORE_DIALOG
        val DELETE_BACKUP = DELETE_DIALOG
        val NO_BACKUP = ERROR_DIALOG
    }
}
