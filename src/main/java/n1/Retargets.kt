package n1

// Names this package's callers import that are declared in another package.

typealias ConnectionRepository = sharing.remote.ConnectionRepository
