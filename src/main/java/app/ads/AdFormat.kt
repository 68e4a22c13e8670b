package app.ads

/** The format of an ad. */
enum class AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
}
