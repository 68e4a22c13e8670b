package state

/** Where a TCP connection to the other phone stands. */
enum class ConnectionState {
    CONNECTING,
}
