package app.netmonitor

// Names this package's callers import that are declared in another package.

/** The network information repository: the network module's components, which implement it. */
typealias NetworkInformationRepository = AppComponents
