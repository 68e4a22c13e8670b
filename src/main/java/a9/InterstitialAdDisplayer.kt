package a9

import ad.AdModule
import android.app.Activity
import listener.AdRequestListener
import listener.FullScreenAdRequest

/** Loads and shows a module's interstitial through the app's ad controller. */
class InterstitialAdDisplayer(private val adRequestListener: AdRequestListener) {
    fun show(activity: Activity, adModule: AdModule) =
        adRequestListener.showFullScreenAd(activity, adModule, FullScreenAdRequest.INTERSTITIAL_AD)

    fun load(activity: Activity, adModule: AdModule) =
        adRequestListener.loadFullScreenAd(activity, adModule, FullScreenAdRequest.INTERSTITIAL_AD)
}
