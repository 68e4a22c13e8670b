package itemstate

// Names this package's callers import that are declared in another package.

typealias LoadingState = result2.IdleState
