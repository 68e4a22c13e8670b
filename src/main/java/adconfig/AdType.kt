package adconfig

/** The full-screen ad formats a FullScreenAdConfiguration asks for. */
enum class AdType {
    INTERSTITIAL,
    REWARDED,
}
