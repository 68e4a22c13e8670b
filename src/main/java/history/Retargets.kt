package history

// Names this package's callers import that are declared in another package.

typealias Startable = startup.Startable
