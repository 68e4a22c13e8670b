package listener

import ad.AdModule
import android.app.Activity

/** Loads and shows full-screen ads for a module. */
interface AdRequestListener {
    fun loadFullScreenAd(activity: Activity, adModule: AdModule, fullScreenAdRequest: FullScreenAdRequest)

    fun showFullScreenAd(activity: Activity, adModule: AdModule, fullScreenAdRequest: FullScreenAdRequest)
}
