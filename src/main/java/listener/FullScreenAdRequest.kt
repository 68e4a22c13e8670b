package listener

/** Which full-screen ad a screen asks to load or show. */
enum class FullScreenAdRequest {
    INTERSTITIAL_AD,
    REWARDED_AD,
}
