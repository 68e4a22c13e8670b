package app.adstate

/** The state of a full-screen ad (see adstate.LoadState). */
typealias LoadState = adstate.LoadState
