package networkerror

/** An interstitial that no network adapter could take; emitted on the ad event flows. */
data class FullScreenAdError(val message: String)
