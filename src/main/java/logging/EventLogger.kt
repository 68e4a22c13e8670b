package logging

/** The app's analytics event logger. */
typealias EventLogger = analytics.EventLogger
