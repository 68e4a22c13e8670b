package app.dialog

/** The state of an activation code the activation code dialog shows. */
enum class ConnectionStatus {
    IDLE,
    SUCCESS,
    EXPIRED,
    ALREADY_USED,
    FAILED,
    SENDER,
}
