package app.network

// Names this package's callers import that are declared in another package.

typealias NetworkHelper = network.NetworkHelper
/** Watches the device's network connection (Wi-Fi or none). */
typealias NetworkStatusHelper = app.core2.ConnectivityMonitor
