package z2

import android.app.Activity
import android.view.ViewGroup
import g2.AdManagerHandle
import g2.BannerAdCallbacks

/**
 * The older version's banners. No ad network is in the build (stand-in): a banner slot is kept
 * for its screen and stays empty; releasing it clears its container.
 */
object AdManager {
    @JvmStatic
    fun loadBanner(activity: Activity, callbacks: BannerAdCallbacks, container: ViewGroup) = AdManagerHandle(container, callbacks)

    @JvmStatic
    fun release(handle: AdManagerHandle?, activity: Activity) {
        handle?.container?.removeAllViews()
    }

    @JvmStatic fun create(activity: Activity, callbacks: BannerAdCallbacks, container: ViewGroup) = loadBanner(activity, callbacks, container)
    @JvmStatic fun createBanner(activity: Activity, callbacks: BannerAdCallbacks, container: ViewGroup) = loadBanner(activity, callbacks, container)
    @JvmStatic fun attach(handle: AdManagerHandle?, activity: Activity) = handle?.onReady(activity)
    @JvmStatic fun destroy(handle: AdManagerHandle?, activity: Activity) = release(handle, activity)

    /** The receiving dashboard, which a receiving screen opens once a sender is connected. */
    @JvmStatic
    fun createTransferIntent(activity: Activity) = android.content.Intent(activity, com.zenvira.smartio.activities.TRDashboardActivity::class.java)

    /** The sending dashboard, which the sending screen opens once the receiver has accepted it. */
    @JvmStatic
    fun getNextIntent(activity: Activity) = android.content.Intent(activity, com.zenvira.smartio.activities.SRDashboardActivity::class.java)

    @JvmStatic
    fun destroyBanner(handle: AdManagerHandle?, activity: Activity) = release(handle, activity)
}
