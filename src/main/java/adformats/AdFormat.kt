package adformats

/** Ad formats with the key that their analytics events start with. */
enum class AdFormat(val key: String) {
    BANNER("banner_"),
    INTERSTITIAL("interstitial_"),
    REWARDED("rewarded_"),
}
