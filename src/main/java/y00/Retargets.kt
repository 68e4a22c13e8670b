package y00

// Names this package's callers import that are declared in another package.

typealias Logger2 = app.logging.Logger2
