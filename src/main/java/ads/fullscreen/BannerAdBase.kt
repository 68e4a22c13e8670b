/*
 * Base for banner ads that holds a configuration, a loading delegate and an analytics event, each
 * also readable through a shorter-named getter that returns the same object.
 */
package ads.fullscreen

import analytics.AdAnalyticsEvent
import adloading.AdLoadingDelegate
import banner.BannerConfiguration

abstract class BannerAdBase(
    val bannerConfiguration: BannerConfiguration,
    val adLoadingDelegate: AdLoadingDelegate,
    val adAnalyticsEvent: AdAnalyticsEvent,
) {
    val configuration: BannerConfiguration get() = bannerConfiguration

    val loadingDelegate: AdLoadingDelegate get() = adLoadingDelegate

    val analyticsEvent: AdAnalyticsEvent get() = adAnalyticsEvent
}
