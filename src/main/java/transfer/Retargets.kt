package transfer

// Names this package's callers import that are declared in another package.

internal typealias DataSenderRepository = app.transfer6.DataSenderRepository

typealias TransferSessionRepository = session.TransferSessionRepository

/** The generated DI (ServiceFactory, case 49) builds the sender's repository under this name. */
typealias TransferController = app.transfer6.DataSenderRepository

/** The storage cleaner's downloads screen's check that the device has MediaStore's Downloads (see OsVersionChecker.isSupportedVersion). */
typealias TransferSessionFactory = net.valnelor.OsVersionChecker
