package app.backuprestore

/** The dialogs of the backup and restore menu. */
enum class BackupDialogType {
    /** There are no contacts to back up. */
    NO_CONTACTS,

    /** The backup was written. */
    COMPLETED;

    companion object {
        /** The name the backup work observer gives [COMPLETED]. */
        val BACKUP_CREATED = COMPLETED
    }
}
