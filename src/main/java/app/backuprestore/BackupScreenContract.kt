package app.backuprestore

/** Marks the view model of the backup and restore menu, which the menu's screen talks to. */
interface BackupScreenContract
