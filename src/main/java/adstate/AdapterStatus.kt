package adstate

/** Where an ad network's adapter is in its start: not started, starting, started, or failed. */
enum class AdapterStatus {
    NONE,
    WAITING,
    SUCCESS,
    FAILED,
}
