package app.analytics

// Names this package's callers import that are declared in another package.

/** The analytics events tracker: logs the app's events to Firebase Analytics. */
typealias AnalyticsTracker = FirebaseEventLogger

/** The screen views' logger (logScreenView). */
typealias AnalyticsLogger = FirebaseEventLogger

/**
 * The dispatchers the share's file share handler copies a file on (its coroutineDispatcher), as
 * the ad and subscription view models run on them.
 */
typealias EventLogger = common.EventLogger
