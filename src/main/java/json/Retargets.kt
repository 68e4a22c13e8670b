package json

// Names this package's callers import that are declared in another package.

typealias Growing = app.transfer3.Growing
