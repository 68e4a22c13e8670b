package app.common

// Names this package's callers import that are declared in another package.

typealias EventLogger = analytics.EventLogger
typealias InstallRequestBuilder = u6.TransferredFileHistory
typealias BackupAndRestore = api.ActivationService
