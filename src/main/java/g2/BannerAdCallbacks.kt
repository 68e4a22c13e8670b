package g2

import android.view.View

/** What a screen with a banner hears of it. */
interface BannerAdCallbacks {
    fun onBannerLoaded() {}
    fun onBannerClick()
    fun onBannerReload(layout: View) {}
    fun onBannerImpression() {}
    fun onBannerFilled() {}
    /** Whether the screen shows its banner, and its slot is ready for one. */
    fun shouldShowAds(): Boolean? = false
    fun onAdLoaded() {}
}
