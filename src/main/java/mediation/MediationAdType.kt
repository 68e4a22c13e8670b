package mediation

/** The ad formats of the remote configuration's module sections. */
enum class MediationAdType {
    BANNER,
    STATIC_INTERSTITIAL,
    REWARDED,
}
