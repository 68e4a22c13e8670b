package app.mediation

/**
 * How far the mediated ad networks' initialization has got (from the SDK's adapter status).
 */
enum class InitStatus {
    NONE,
    WAITING,
    SUCCESS,
    FAILED,
}
