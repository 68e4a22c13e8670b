package app.ads2

/** The progress of a load: not started, asked to start, running, done. */
enum class LoadStatus {
    IDLE,
    START,
    IN_PROGRESS,
    FINISHED,
}
