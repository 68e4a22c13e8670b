package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import adanalytics.AdAnalyticsEvent
import ads.fullscreen.FullscreenAdController
import tracking.EventLogger

/**
 * Revenue callbacks are delegated to an AdRevenueListener built from the event logger.
 */
internal class AdRevenueTracker(
    adAnalyticsEvent: AdAnalyticsEvent,
    eventLogger: EventLogger,
    variant: Int
) : FullscreenAdController(adAnalyticsEvent), MaxAdRevenueListener {

    private val revenueLogger = AdRevenueListener(eventLogger)

    override fun onAdRevenuePaid(ad: MaxAd) {
        revenueLogger.onAdRevenuePaid(ad)
    }
}
