package json

// Names this package's callers import that are declared in another package.

typealias JsonMapper = JsonEngine
typealias Growing = app.transfer3.Growing
