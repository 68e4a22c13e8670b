package state

// Names this package's callers import that are declared in another package.

typealias Failure = result2.Error

typealias LoadState = adstate.LoadState
