package dashboard

/** Where the older version's receiving dashboard's full-screen ad stands. */
sealed class AdState {
    object Ready : AdState()
    data class Waiting(val type: AdType) : AdState()
    data class Requested(val type: AdType) : AdState()
    data class Failed(val message: String?) : AdState()
}

/** What a full-screen ad did. */
enum class AdEvent { Shown, Dismissed, Closed }

/** What the banner did. */
enum class BannerEvent { Click, Close }
