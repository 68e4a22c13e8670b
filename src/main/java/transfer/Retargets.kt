package transfer

// Names this package's callers import that are declared in another package.

internal typealias DataSenderRepository = app.transfer6.DataSenderRepository

typealias TransferSessionRepository = session.TransferSessionRepository

/** The generated DI (ServiceFactory, case 49) builds the sender's repository under this name. */
typealias TransferController = app.transfer6.DataSenderRepository
