package transfer

// Names this package's callers import that are declared in another package.

internal typealias DataSenderRepository = app.transfer6.DataSenderRepository

/** The other device's information and time estimations that a transfer keeps (ServiceFactory id 42). */
typealias TransferPreferences = app.transfer6.DeviceInfoStore
typealias TransferSessionRepository = session.TransferSessionRepository
