package app.contacts5

/** Running total, in milliseconds, of the time that synchronous migration runs took. */
class ProgressTimer {
    var totalTime: Long = 0L

    /** The same total, under the name that BaseMigrationJob reads and adds to. */
    var a: Long
        get() = totalTime
        set(value) {
            totalTime = value
        }
}
