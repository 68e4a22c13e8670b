package ads

import adconfig.AdRequest
import adconfig.AdType

/**
 * adEvent stays private; callers read it only through the AdRequest getter, which may return null.
 */
data class FullScreenAdConfiguration(
    val key: String,
    private val adEvent: String?,
    val fullScreenAd: AdType
) : AdRequest, adunits.AdUnit {
    override fun getAdEvent(): String? = adEvent

    override fun keyOverride(): String? = adEvent

    /** Interstitial or rewarded, as the analytics event names tell them apart. */
    val type: AdType get() = fullScreenAd

    /** The MAX ad unit that this configuration loads: its key. */
    val adUnitId: String get() = key
}
