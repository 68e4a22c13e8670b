package app.ui.restore

// Names this package's callers use that are declared under another name.

/** The dialogs of the backup list screen. */
typealias AlbumSyncer = RestoreDialogType

/** The backup list screen's view model, which the list's file actions are handed. */
typealias BackupListActions = ContactListCallback

/** The backup list's step to the processing screen, which restores the chosen backup. */
typealias ActionShowBackupsListToProcessing = ActionShowBackupsListFragmentToProcessingFragment
