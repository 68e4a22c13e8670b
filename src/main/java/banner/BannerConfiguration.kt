/*
 * Describes a banner ad request by key, size and threshold. keyOverride returns adEvent, so a null
 * adEvent gives null, and toString lists all four fields.
 */
package banner

import ads.AdRequest

data class BannerConfiguration(
    val key: String,
    override val adEvent: String?,
    val bannerSize: ScreenMode,
    val threshold: Long
) : AdRequest, adunits.AdUnit {
    override fun keyOverride(): String? = adEvent

    override fun toString() = buildString {
        append("BannerConfiguration(")
        append("key=$key, ")
        append("adEvent=$adEvent, ")
        append("bannerSize=$bannerSize, ")
        append("threshold=$threshold)")
    }
}
