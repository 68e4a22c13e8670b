package ads.fullscreen

import analytics.AdAnalyticsEvent
import adloading.AdLoadingDelegate
import banner.BannerConfiguration

/**
 * It holds the configuration and delegates, and defines no behaviour of its own.
 */
abstract class BannerAdBase(
    val bannerConfiguration: BannerConfiguration,
    val adLoadingDelegate: AdLoadingDelegate,
    val adAnalyticsEvent: AdAnalyticsEvent,
)
