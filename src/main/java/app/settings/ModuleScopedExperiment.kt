package app.settings

/**
 * An experiment the remote configuration switches per feature module; ExperimentStore keeps the
 * values, with the DEFAULT module's as fallback. [key] names it in the configuration.
 */
enum class ModuleScopedExperiment : Enableable {
    ShowInterstitialOnLandingPageContinueButton,
    ShowInterstitialOnSenderConnectionSuccessful,
    ShowInterstitialOnReceiverConnectionSuccessful;

    val key: String
        get() = name

    /** Never on by itself: whether it is on depends on the module (see ExperimentStore). */
    override fun getEnabled(): Boolean = false
}
