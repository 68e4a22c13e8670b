package app.tracking

// Names this package's callers import that are declared in another package.

/** The screens' analytics (a screen's view is logged through it). */
typealias Analytics = analytics.EventLogger
