package app.subscription.model

/** Why a subscription purchase or restore failed, as the screens word it. */
enum class FailureReason {
    FEATURE_NOT_SUPPORTED,
    USER_CANCELED,
    STATE_NOT_PURCHASED,
    UNABLE_TO_ACKNOWLEDGE,
    USER_NOT_SIGNED_IN,
    UNKNOWN,
}
