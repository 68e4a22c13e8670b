/*
 * Holds one banner ad's settings: threshold, size, key, network and optional event name.
 */
package app.ads.banner

import ad.AdNetwork
import adconfig.AdBannerConfig

data class BannerConfiguration(
    val threshold: Long,
    val bannerSize: BannerSize,
    val key: String,
    override val adNetwork: AdNetwork,
    val adEvent: String?,
) : AdBannerConfig
