package wificonnectimpl

// Names this package's callers import that are declared in another package.

typealias ConnectionManagerImpl = app.base2.SocketServerManager
