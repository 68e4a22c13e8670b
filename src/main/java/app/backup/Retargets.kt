package app.backup

// Names this package's callers import that are declared in another package.

typealias EventLogger = common.EventLogger
