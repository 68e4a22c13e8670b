package app.adload

// Names this package's callers import that are declared in another package.

typealias LoadState = adload.LoadState
