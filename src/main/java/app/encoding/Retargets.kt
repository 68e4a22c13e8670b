package app.encoding

// Names this package's callers import that are declared in another package.

typealias UrlEncoder = encoding.UrlEncoder
