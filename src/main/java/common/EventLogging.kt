package common

import tracking.EventLogger

/** Logs analytics events that carry no parameters. */
object EventLogging {
    @JvmStatic
    fun logEvent(logger: EventLogger, event: String) {
        logger.logEvent(event, emptyMap())
    }
}
