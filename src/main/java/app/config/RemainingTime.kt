package app.config

/** The time a transfer still needs, in milliseconds. */
data class RemainingTime(val millis: Long)
