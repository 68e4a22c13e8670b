package ad

/** The format of an ad. */
enum class AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
}
