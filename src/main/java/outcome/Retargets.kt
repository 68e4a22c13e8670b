package outcome

// Names this package's callers import that are declared in another package.

typealias Outcome = app.state.Outcome
