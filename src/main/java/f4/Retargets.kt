package f4

// Names this package's callers import that are declared in another package.

typealias BackupApi = backupapi.BackupApi

typealias DeviceInfoProvider = api.DeviceInfoProvider

typealias ContentProviderRepository = app.share.ContentRepository
