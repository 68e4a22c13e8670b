package app.restore

// Names this package's callers import that are declared in another package.

/** The trial screen's state: its day cards. */
typealias TrialViewState = ViewState
