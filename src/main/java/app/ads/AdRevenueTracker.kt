/*
 * Acts as a fullscreen ad controller that also receives MAX revenue callbacks, passing each paid
 * ad to an AdRevenueListener built on the event logger, and exposes the controller's analytics
 * object publicly to the listener classes.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import adanalytics.AdAnalyticsEvent
import ads.fullscreen.FullscreenAdController
import app.events.EventLogger

internal class AdRevenueTracker(
    adAnalyticsEvent: AdAnalyticsEvent,
    eventLogger: EventLogger,
    val variant: Int
) : FullscreenAdController(adAnalyticsEvent), MaxAdRevenueListener {

    private val revenueLogger = AdRevenueListener(eventLogger)

    /** The analytics that this ad's events are reported to. */
    val analytics: AdAnalyticsEvent get() = adAnalyticsEvent

    override fun onAdRevenuePaid(ad: MaxAd) {
        revenueLogger.onAdRevenuePaid(ad)
    }
}
