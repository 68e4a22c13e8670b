package app.contacts5

/** Running total, in milliseconds, of the time that synchronous migration runs took. */
class ProgressTimer {
    var totalTime: Long = 0L
}
