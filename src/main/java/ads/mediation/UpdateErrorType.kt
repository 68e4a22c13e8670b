package ads.mediation

/**
 * Why the configuration could not be used: the app must be updated, or any other error.
 */
enum class UpdateErrorType {
    APP_UPDATE,
    GENERIC_ERROR,
}
