package analytics

/** Sends analytics events and screen views. */
interface EventLogger {
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap())

    fun logScreen(screenName: String)
}
