package app.ads

import ad.AdInfo
import ad.AdModule
import ad.AdType
import app.ads.banner.BannerConfiguration
import app.ads.banner.BannerSize
import config.AdConfiguration

/**
 * Turns the remote configuration's ads of each module into what AdManager looks up: a
 * BannerConfiguration for a banner, an AdConfiguration for an interstitial or rewarded ad.
 */
class AdConfigurationMapper(private val kind: Int = 4) {
    fun map(configurations: Map<AdModule, List<AdInfo>>): Map<AdModule, List<Any>> =
        configurations.mapValues { (_, ads) ->
            ads.map { ad ->
                when (ad.adType) {
                    // Banners always use the simple style.
                    AdType.BANNER -> BannerConfiguration(ad.threshold, BannerSize.SIMPLE, ad.key, ad.adNetwork, null)
                    AdType.INTERSTITIAL, AdType.REWARDED ->
                        AdConfiguration(ad.key, ad.adNetwork, ad.adType, ad.unit, ad.threshold)
                }
            }
        }
}
