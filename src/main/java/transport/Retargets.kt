package transport

// Names this package's callers import that are declared in another package.

typealias Transport = t8.Transport
