package g2

import android.view.ViewGroup

/** A screen's banner slot: its container and the screen that hears of it. */
class AdManagerHandle(val container: ViewGroup, val callbacks: BannerAdCallbacks) {
    /** The screen is ready for its banner: with no ad network, the slot stays empty. */
    fun onReady(activity: android.app.Activity) = Unit
}
