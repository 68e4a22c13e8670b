package connectionstate

// Names this package's callers import that are declared in another package.

typealias ConnectionState = app.network.ConnectionState
