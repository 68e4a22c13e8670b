package netinfoapi

// Names this package's callers import that are declared in another package.

/** The network module's information source as its view models hold it (AppComponents). */
typealias NetworkInformationProvider = repository.NetworkRepository
