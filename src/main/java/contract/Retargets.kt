package contract

// Names this package's callers import that are declared in another package.

// A route with its arguments filled in, as the createRoute functions return it.
typealias BackStackRoute = app.contract.DialogBuilder
