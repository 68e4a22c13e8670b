package ad

/** The ad network an ad unit belongs to. */
enum class AdNetwork {
    ADMOB,
    FACEBOOK,
    TAPPX,
    MAX,
    APPODEAL,
}
