package networkstatus

// Names this package's callers import that are declared in another package.

typealias NetworkStatusHelper = app.core2.ConnectivityMonitor
