package ads

/** What the older version's rewarded video tells its screen. */
interface RewardedAdListener {
    fun onAdShown()
    fun onAdFailed(message: String)
    fun onAdSkipped()
    fun onAdClosed()
}

/** What the older version's interstitial tells its screen. */
interface InterstitialAdListener {
    fun onError(message: String)
    fun onAdLoadFailed()
    fun onAdDismissed()
}
