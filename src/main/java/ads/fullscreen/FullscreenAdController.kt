/*
 * Runs the load-and-show cycle for one fullscreen ad, interstitial or rewarded, through the
 * AppLovin MAX SDK, and reports progress as events on a channel. load stores the configuration,
 * then either reports an ad it already holds or marks itself loading and starts a request.
 * onAdReady and onLoadError take the result of a load: they replace the state, report fill or
 * failure to analytics and emit the matching event. show displays the held ad, reports LOADING
 * while a request is pending, or emits a show error. Subclasses must be MaxFullscreenAd, because
 * load and show cast this to that type to read the variant.
 */
package ads.fullscreen

import android.app.Activity
import ads.AdFailedToShow
import ads.AdLoadFailed
import ads.AdLoadStatus
import ads.FullScreenAdConfiguration
import app.core.MultiTypeWrapper
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import coroutines.CoroutineLauncher
import eventflow.AdEventChannel
import app.ads.AdViewListener
import kotlinx.coroutines.channels.BufferOverflow
import maxads.MaxFullscreenAd
import maxads.PNMaxInterListener
import maxads.PNMaxRewRewardedAdListener
import app.ads.RewardedEventListener

abstract class FullscreenAdController(val adAnalyticsEvent: MultiTypeWrapper) {

    /**
     * Set on each load call; onAdReady and onLoadError read it for analytics, so calling them
     * before the first load throws UninitializedPropertyAccessException.
     */
    lateinit var adConfig: FullScreenAdConfiguration
    /**
     * Holds the loaded ad (null when there is none) and whether a request is in flight; setState
     * replaces it as a whole.
     */
    var state: FullScreenAdState = FullScreenAdState(null, false)

    val events: AdEventChannel = AdEventChannel(BufferOverflow.DROP_OLDEST)

    fun load(activity: Activity, configuration: FullScreenAdConfiguration) {
        this.adConfig = configuration
        // A held ad is reused: load emits LOADED again and makes no new request, even though
        // adConfig was just replaced.
        if (state.ad != null) {
            events.send(
                AdLoadStatus.LOADED
            )
            return
        }

        // Loading is marked before the request starts, so a show call in the meantime emits
        // LOADING instead of a show error.
        setState(
            null,
            true
        )

        events.send(
            AdLoadStatus.LOADING
        )

        // A request is reported only when a real load starts, never when a held ad is reused.
        adAnalyticsEvent.reportRequest(
            adConfig
        )

        val controller = this as MaxFullscreenAd
        // variant 0 is the interstitial ad, any other value the rewarded ad
        when (controller.variant) {
            0 -> MaxInterstitialAd(
                configuration.adUnitId,
                activity
            ).run {
                // The newly created interstitial can already be ready; it is then passed straight
                // to onAdReady, without a listener or a load.
                if (isReady) {
                    onAdReady(this)
                } else {
                    setListener(
                        PNMaxInterListener(
                            controller,
                            this
                        )
                    )
                    setRevenueListener(controller)
                    loadAd()
                }
            }

            else -> MaxRewardedAd.getInstance(
                configuration.adUnitId,
                activity
            ).run {
                // The rewarded path has no readiness check; the listener and the revenue listener
                // are attached before loadAd.
                setListener(
                    PNMaxRewRewardedAdListener(
                        controller,
                        this
                    )
                )
                setRevenueListener(controller)
                loadAd()
            }
        }
    }

    /**
     * Stores the ad untyped and clears loading; show later casts it back to the type that matches
     * the variant.
     */
    fun onAdReady(ad: Any?) {
        setState(
            ad,
            false
        )

        adAnalyticsEvent.reportFill(
            adConfig
        )

        val adLoaded = AdLoadStatus.LOADED

        events.send(
            adLoaded
        )
    }

    /**
     * Clears both the ad and the loading flag, so the next load starts a new request.
     */
    fun onLoadError(adError: String) {
        setState(
            null,
            false
        )

        adAnalyticsEvent.reportFail(
            adConfig
        )

        val adLoadFailed = AdLoadFailed(
            adError
        )

        events.send(
            adLoadFailed
        )
    }

    /**
     * Like onLoadError, it clears the state, but it sends no analytics report.
     */
    fun onShowError(error: String) {
        setState(
            null,
            false
        )

        val adFailedToShow = AdFailedToShow(
            error
        )

        events.send(
            adFailedToShow
        )
    }

    fun show(activity: Activity) {
        if (state.ad != null) {

            val ad = state.ad

            requireNotNull(ad)

            val controller = this as MaxFullscreenAd
            when (controller.variant) {
                0 -> (ad as MaxInterstitialAd).run {
                    // The load-time listener is replaced by AdViewListener only at show time.
                    if (isReady) {
                        setListener(
                            AdViewListener(
                                controller,
                                1
                            )
                        )
                        showAd()
                    } else {
                        // A held ad that isn't ready is handled as a load error: the state is
                        // cleared and a failure is reported.
                        onLoadError(
                            adError = "The Interstitial ad wasn't ready yet."
                        )
                    }
                }

                else -> (ad as MaxRewardedAd).run {
                    if (isReady) {
                        setListener(
                            RewardedEventListener(
                                controller
                            )
                        )
                        showAd()
                    } else {
                        onLoadError(
                            adError = "The Interstitial ad wasn't ready yet."
                        )
                    }
                }
            }
        } else if (state.isLoading) {
            // A pending request only produces LOADING again; the show isn't queued for when the ad
            // arrives.
            events.send(
                AdLoadStatus.LOADING
            )
        } else {
            onShowError(
                error = "The Interstitial ad wasn't ready yet."
            )
        }
    }

    fun setState(ad: Any?, isLoading: Boolean) {
        state = FullScreenAdState(
            ad,
            isLoading
        )
    }
}
