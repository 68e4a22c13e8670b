package format

/** The full-screen formats whose events an adapter reports. */
enum class AdFormat {
    INTERSTITIAL,
    REWARDED,
}
