package common

// Names this package's callers import that are declared in another package.

typealias CoroutineLauncher = launcher.CoroutineLauncher

typealias BackupAndRestore = app.backup.BackupAndRestore

typealias ViewModelScopes = app.common.ViewModelScopes
