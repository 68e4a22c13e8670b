package g2

import android.view.View

/** What a screen with a banner hears of it. */
interface BannerAdCallbacks {
    fun onBannerLoaded() {}
    fun onBannerClick()
    fun onBannerReload(layout: View) {}
    fun onBannerImpression() {}
}
