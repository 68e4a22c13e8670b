package app.analytics

/** Logs the event [name] with no parameters (the sending screen's capability and end events). */
fun trackEvent(logger: analytics.EventLogger, name: String) {
    logger.logEvent(name, emptyMap())
}
