/*
 * Turns each paid-revenue callback from the MAX SDK into an "ad_impression" analytics event. The
 * ad's unit id, format label, network name and revenue go into an AdImpression, and its fields
 * become the event parameters. The injected logger must be a FirebaseEventLogger, or the cast
 * throws.
 */
package app.ads

import app.analytics.FirebaseEventLogger
import app.core.model.AdImpression
import app.events.EventLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

class AdRevenueListener(
    private val eventLogger: EventLogger
) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        val max = AdImpression(
            ad.adUnitId,
            ad.format.label,
            ad.networkName,
            ad.revenue
        )

        val firebaseEventLogger = eventLogger as FirebaseEventLogger
        firebaseEventLogger.logEvent(
            "ad_impression",
            mapOf(
                "ad_platform" to max.platform,
                "ad_unit_name" to max.unitName,
                "ad_format" to max.format,
                "ad_source" to max.source,
                "value" to max.value,
                "currency" to max.currency
            )
        )
    }
}
