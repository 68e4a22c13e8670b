package app.telephony

// Names this package's callers import that are declared in another package.

typealias BackupAndRestore = app.backup.BackupAndRestore
