package app.errors

// Names this package's callers import that are declared in another package.

/** Reports non-fatal exceptions (to Crashlytics). */
typealias ErrorReporter = app.analytics.CrashReporter
