package dashboard

import android.app.Activity
import ads.InterstitialAdListener
import ads.RewardedAdListener
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.listeners.TMAdListener
import com.zenvira.smartio.App

/**
 * The older version's full-screen ads (App.adRepository): rewarded videos over Tapdaq (a stand-in
 * here: none is ever ready); no interstitial network is in the build, so none loads.
 */
class AdProvider {
    fun isEnabled() = App.getInstance().adInitialized

    fun isRewardedReady(activity: Activity) = Tapdaq.getInstance().isRewardedVideoReady(activity, PLACEMENT)
    fun isRewardedLoaded(activity: Activity) = isRewardedReady(activity)
    fun loadRewarded(activity: Activity, listener: RewardedAdListener) {
        if (!isRewardedReady(activity)) listener.onAdFailed("No rewarded video")
    }
    fun showRewarded(activity: Activity, listener: RewardedAdListener) =
        Tapdaq.getInstance().showRewardedVideo(activity, PLACEMENT, object : TMAdListener() {
            override fun didDisplay() = listener.onAdShown()
            override fun didFailToLoad(error: TMAdError) = listener.onAdFailed(error.errorMessage)
            override fun didClose() = listener.onAdClosed()
        })

    fun isInterstitialReady(activity: Activity) = false
    fun isInterstitialLoaded(activity: Activity) = false
    fun loadInterstitial(activity: Activity, listener: InterstitialAdListener) = listener.onAdLoadFailed()
    fun showInterstitial(activity: Activity, listener: InterstitialAdListener) = listener.onError("No interstitial")

    private companion object { const val PLACEMENT = "default" }
}
