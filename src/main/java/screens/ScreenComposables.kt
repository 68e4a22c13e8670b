package screens

import analytics.EventLogger

/** Helpers that the screens share. */
object ScreenComposables {

    /** Logs the event [name] with no parameters. */
    fun trackEvent(logger: EventLogger, name: String) {
        logger.logEvent(name, emptyMap())
    }
}
