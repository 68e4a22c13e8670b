package billing

// Names this package's callers import that are declared in another package.

typealias PurchasePending = app.action.Pending
