package time

// Names this package's callers import that are declared in another package.

typealias DateTimeProvider = app.time.DateTimeProvider

typealias TimeProvider = app.time.DateTimeProvider
