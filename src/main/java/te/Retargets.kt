package te

// Names this package's callers import that are declared in another package.

typealias LoadState = adstate.LoadState
