package transfersession

// Names this package's callers import that are declared in another package.

typealias TransferSessionRepository = session.TransferSessionRepository
