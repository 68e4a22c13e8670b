package mediation

/** The ad network that serves an ad, as the remote configuration names it ([key]). */
enum class MediationNetwork(val key: String) {
    ADMOB("admob"),
    FACEBOOK("facebook"),
    TAPPX("tappx"),
    MAX("applovin"),
    APPODEAL("appodeal"),
}
