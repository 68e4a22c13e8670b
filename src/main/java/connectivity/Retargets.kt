package connectivity

// Names this package's callers import that are declared in another package.

typealias NetworkHelper = network.NetworkHelper
typealias ConnectionState = wifi.status.ConnectionState
