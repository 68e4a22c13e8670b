package app.analytics.api

// Names this package's callers import that are declared in another package.

typealias EventLogger = analytics.EventLogger
