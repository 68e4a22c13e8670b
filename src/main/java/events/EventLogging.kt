package events

/** Logs an event that has no parameters. */
fun analytics.EventLogger.logEvent(event: String): Unit = logEvent(event, emptyMap<String, Any?>())
