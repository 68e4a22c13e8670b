package network

// Names this package's callers import that are declared in another package.

typealias NetworkListener = app.network.NetworkListener
