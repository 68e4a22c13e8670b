package app.core2

// Names this package's callers import that are declared in another package.

typealias NetworkStatusHelper = ConnectivityMonitor
typealias NetworkHelper = network.NetworkHelper
typealias NetworkInfoProvider = network.NetworkHelper
typealias DefaultNetworkHelper = network.NetworkHelper
