package analytics

// Names this package's callers import that are declared in another package.

typealias AdAnalyticsEvent = app.core.MultiTypeWrapper

// The logger that the screens' events are tracked through.
typealias AnalyticsLogger = EventLogger
