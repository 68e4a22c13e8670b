/*
 * Handles the display phase of a rewarded ad, while loading is left empty. A click or a display
 * sends a StrategyHolder value on the tracker's events and then reports to the tracker's analytics
 * with its adConfig. A display failure goes to onShowError, and hiding clears the tracker's state
 * before sending another value.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import ads.StrategyHolder

internal class RewardedEventListener(
    private val tracker: AdRevenueTracker
) : MaxRewardedAdListener {

    override fun onAdClicked(ad: MaxAd) {
        tracker.events.send(StrategyHolder.first)
        tracker.analytics.reportClick(tracker.adConfig)
    }

    override fun onAdDisplayFailed(ad: MaxAd, maxError: MaxError) {
        tracker.onShowError(maxError.toString())
    }

    override fun onAdDisplayed(ad: MaxAd) {
        tracker.events.send(StrategyHolder.fifth)
        tracker.analytics.reportShow(tracker.adConfig)
    }

    override fun onAdHidden(ad: MaxAd) {
        // The state is reset before the hide value is sent, so anything reacting to that value
        // sees the cleared state.
        tracker.setState(null, false)
        tracker.events.send(StrategyHolder.second)
    }

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
    }

    override fun onAdLoaded(maxAd: MaxAd) {
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
    }
}
