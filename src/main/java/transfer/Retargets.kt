package transfer

// Names this package's callers import that are declared in another package.

internal typealias DataSenderRepository = app.transfer6.DataSenderRepository

typealias TransferSessionRepository = session.TransferSessionRepository
