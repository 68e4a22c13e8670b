package app.util

// Names this package's callers import that are declared in another package.

typealias FlowUtils = flows.FlowUtils
typealias UrlEncoder = encoding.UrlEncoder
