package support

// Names this package's callers import that are declared in another package.

typealias EventLogger = analytics.EventLogger
typealias BackupAndRestore = backup.BackupAndRestore
