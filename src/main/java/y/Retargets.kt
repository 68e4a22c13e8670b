package y

// Names this package's callers import that are declared in another package.

typealias ProtocolException = app.protocol.ProtocolException
