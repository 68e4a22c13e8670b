package app.backuprestore

// Names the backup and restore menu imports from this package that are declared elsewhere (beside
// Retargets.kt).

/** A backup and restore option (create a backup, restore one). */
typealias BackupOption = app.menu.items.ListItem

/** Holds the strings that the backup and restore options are labelled with. */
typealias BackupItemsProvider = StringResourceImpl
