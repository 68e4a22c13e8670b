package eventlog

// Names this package's callers import that are declared in another package.

typealias EventLogger = tracking.EventLogger
