package adapter

import adconfig.AdType
import ads.AdFailedToShow
import ads.AdLoadFailed
import ads.FullScreenAdConfiguration
import adstate.LoadState
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import format.AdFormat
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import limitation.AdLimitationChecker
import java.lang.ref.WeakReference

/**
 * The AppLovin MAX adapter: one interstitial and one rewarded slot (a load for another ad unit id
 * replaces the slot's ad; a show shows whatever the slot has loaded), whose SDK callbacks become
 * LoadState events; every ad the SDK displays is counted by the limitation checker.
 */
class MaxNetworkAdapter(private val limitationChecker: AdLimitationChecker) : AdNetworkAdapter {
    private val interstitialEvents =
        MutableSharedFlow<Any?>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val rewardedEvents =
        MutableSharedFlow<Any?>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var interstitial: MaxInterstitialAd? = null
    private var rewarded: MaxRewardedAd? = null
    private var lastActivity: WeakReference<Activity>? = null

    override fun loadAd(request: FullScreenAdConfiguration) {
        val activity = lastActivity?.get() ?: return
        loadFullScreenAd(activity, request)
    }

    override fun loadFullScreenAd(activity: Activity, request: FullScreenAdConfiguration) {
        lastActivity = WeakReference(activity)
        val events = eventsOf(request)
        events.tryEmit(LoadState.LOADING)
        when (request.fullScreenAd) {
            AdType.INTERSTITIAL -> (interstitial?.takeIf { it.adUnitId == request.key }
                ?: MaxInterstitialAd(request.key, activity).also {
                    it.setListener(Listener(events))
                    interstitial?.destroy()
                    interstitial = it
                }).loadAd()
            AdType.REWARDED -> (rewarded?.takeIf { it.adUnitId == request.key }
                ?: MaxRewardedAd.getInstance(request.key, activity).also {
                    it.setListener(Listener(events))
                    rewarded = it
                }).loadAd()
        }
    }

    override fun showFullScreenAd(activity: Activity, request: FullScreenAdConfiguration) {
        lastActivity = WeakReference(activity)
        val ready = when (request.fullScreenAd) {
            AdType.INTERSTITIAL -> interstitial?.takeIf { it.isReady }?.also { it.showAd() }
            AdType.REWARDED -> rewarded?.takeIf { it.isReady }?.also { it.showAd() }
        }
        if (ready == null) {
            eventsOf(request).tryEmit(AdFailedToShow("No ad for given configuration: $request"))
        }
    }

    override fun adEvents(format: AdFormat): Flow<Any?> = when (format) {
        AdFormat.INTERSTITIAL -> interstitialEvents
        AdFormat.REWARDED -> rewardedEvents
    }

    private fun eventsOf(request: FullScreenAdConfiguration) = when (request.fullScreenAd) {
        AdType.INTERSTITIAL -> interstitialEvents
        AdType.REWARDED -> rewardedEvents
    }

    private inner class Listener(private val events: MutableSharedFlow<Any?>) : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            events.tryEmit(LoadState.LOADED)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            events.tryEmit(AdLoadFailed(error.message))
        }

        override fun onAdDisplayed(ad: MaxAd) {
            limitationChecker.onAdShown(System.currentTimeMillis())
            events.tryEmit(LoadState.DISPLAYED)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            events.tryEmit(AdFailedToShow(error.message))
        }

        override fun onAdHidden(ad: MaxAd) {
            events.tryEmit(LoadState.CLOSED)
        }

        override fun onAdClicked(ad: MaxAd) {
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        }
    }
}
