package app.mainfragment

// Names this package's callers import that are declared in another package.

// CallbackDispatcher is not app.dispatch2.CallbackDispatcher (R8-merged library callbacks): its callers
// hand it fragments and view models as a one-argument lambda, ids 0 to 24; that class stands nowhere yet.
