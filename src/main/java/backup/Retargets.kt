package backup

// Names this package's callers import that are declared in another package.

typealias Transport = app.transport.Transport

typealias BackupType = model.BackupType

typealias BackupApi = backupapi.BackupApi

typealias DeviceInfoProvider = api.DeviceInfoProvider
