package sessions

// Names this package's callers import that are declared in another package.

typealias SessionRepository = session.TransferSessionRepository
