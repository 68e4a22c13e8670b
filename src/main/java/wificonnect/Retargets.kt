package wificonnect

// Names this package's callers import that are declared in another package.

typealias ConnectionManager = app.base2.SocketServerManager
