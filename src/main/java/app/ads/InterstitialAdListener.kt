/*
 * Reports the load outcome of a MAX interstitial to the tracker: success becomes onAdReady and
 * failure becomes onLoadError. The display, click, expand, collapse and hide callbacks do nothing.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

internal class InterstitialAdListener(
    private val tracker: AdRevenueTracker,
    private val interstitialAd: MaxInterstitialAd
) : MaxAdViewAdListener {

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdExpanded(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
    }

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        // The tracker receives the error's string form.
        tracker.onLoadError(maxError.toString())
    }

    override fun onAdLoaded(maxInterstitialAd: MaxAd) {
        // Passes the interstitial held by this listener rather than the callback's MaxAd argument.
        tracker.onAdReady(interstitialAd)
    }
}
