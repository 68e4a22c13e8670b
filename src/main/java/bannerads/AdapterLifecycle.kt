package bannerads

import android.app.Activity
import ads.fullscreen.BaseAdManager

/**
 * The banner screens tell each ad network adapter that the app went to the background or came
 * back. Only networks whose SDK follows the activity (none in the build: AppLovin MAX tracks the
 * activity itself) have anything to do here.
 */
fun BaseAdManager.onAppPaused(activity: Activity) {
}

/** See [onAppPaused]. */
fun BaseAdManager.onAppResumed(activity: Activity) {
}
