package app.action

/** Why an in-app purchase step failed. */
enum class ErrorCode {
    USER_NOT_SIGNED_IN,
    USER_CANCELED,
    FEATURE_NOT_SUPPORTED,
    FAILED_TO_ACKNOWLEDGE,
    PURCHASE_STATE_INVALID,
    GENERAL_ERROR,
}
