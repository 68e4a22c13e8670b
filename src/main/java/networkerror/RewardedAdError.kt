package networkerror

/** A rewarded ad that no network adapter could take; emitted on the ad event flows. */
data class RewardedAdError(val message: String)
