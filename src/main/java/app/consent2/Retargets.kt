package app.consent2

// Names this package's callers import that are declared in another package.

typealias ConsentAction = Criteria
