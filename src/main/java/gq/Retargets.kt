package gq

// Names this package's callers import that are declared in another package.

/** The network information the speed test's view model reads (the network module's components). */
typealias ComponentProvider = repository.NetworkRepository
