package app.logging

// Names this package's callers import that are declared in another package.

typealias ScreenEventLogger = analytics.EventLogger
