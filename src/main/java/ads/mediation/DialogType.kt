package ads.mediation

/**
 * Which dialog the splash is showing; a button press is routed by it.
 */
enum class DialogType {
    APP_UPDATE,
    CONSENT,
    PRIVACY,
}
