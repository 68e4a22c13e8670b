package tracking

// Names this package's callers import that are declared in another package.

typealias EventTracker = analytics.EventLogger
