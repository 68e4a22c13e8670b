/*
 * Reports the load outcome of a MAX rewarded ad to the tracker, mirroring the interstitial
 * listener. Every display, click, video and reward callback is empty, so any handling of those
 * events happens elsewhere.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

internal class RewardedAdListener(
    private val tracker: AdRevenueTracker,
    private val rewardedAd: MaxRewardedAd
) : MaxRewardedAdListener {

    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdDisplayFailed(ad: MaxAd, maxError: MaxError) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        // The tracker receives the error's string form.
        tracker.onLoadError(maxError.toString())
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        // Passes the rewarded ad held by this listener rather than the callback's MaxAd argument.
        tracker.onAdReady(rewardedAd)
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {

    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
    }
}
