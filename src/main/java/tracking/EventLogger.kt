package tracking

/**
 * Where the app's analytics events go: an event name with its parameters.
 */
interface EventLogger {
    fun logEvent(event: String, parameters: Map<String, Any?>)

    companion object {
        /** Logs an event that carries no parameters. */
        fun log(logger: EventLogger, event: String) {
            logger.logEvent(event, emptyMap())
        }
    }
}
