package app.load

// Names this package's callers import that are declared in another package.

/** A full-screen ad's state, as the view models' ad flows carry it. */
typealias LoadState = adstate.LoadState
