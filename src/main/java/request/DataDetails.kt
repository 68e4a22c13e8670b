package request

import ads.FullScreenAdConfiguration
import config.AdConfiguration

/** Turns a module's ad configuration into the request an adapter loads and shows. */
object DataDetails {
    fun toAdRequest(configuration: AdConfiguration): FullScreenAdConfiguration =
        FullScreenAdConfiguration(
            configuration.adUnitId,
            configuration.adEvent,
            if (configuration.adType == ad.AdType.REWARDED) adconfig.AdType.REWARDED else adconfig.AdType.INTERSTITIAL,
        )
}
