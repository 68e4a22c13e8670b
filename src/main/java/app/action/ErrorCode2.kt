package app.action

/** Why a subscription purchase failed. */
enum class ErrorCode2 {
    USER_NOT_SIGNED_IN,
    USER_CANCELED,
    FEATURE_NOT_SUPPORTED,
    STATE_NOT_PURCHASED,
    UNABLE_TO_ACKNOWLEDGE,
    UNKNOWN,
}
