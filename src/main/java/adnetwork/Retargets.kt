package adnetwork

// Names this package's callers import that are declared in another package.

typealias AdNetworkManager = adinit.AdNetworkInitializer
