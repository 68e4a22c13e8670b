/*
 * Turns an ad load state into a display call on the handler, cast to AdManager. SHOW shows a
 * full-screen ad and SHOW_AD shows an interstitial, both using the stored activity, config and
 * callbacks. Other states do nothing.
 */
package app.share.flow

import ad.AdModule
import adevents.AdEventListener
import adevents.AdFormat
import welvevan.AdManager
import adstate.LoadState
import android.app.Activity

class ShareActionCollector(
    private val handler: AdEventListener,
    private val activity: Activity,
    private val shareConfig: AdModule,
    private val callbacks: AdFormat
) {
    
    /**
     * The handler must be an AdManager when SHOW or SHOW_AD arrives, or the cast throws; other
     * states never touch it.
     */
    fun emit(event: LoadState) {
        when(event) {
            LoadState.SHOW -> {
                (handler as AdManager).showFullScreenAd(activity, shareConfig, callbacks)
            }
            LoadState.SHOW_AD -> {
                (handler as AdManager).showInterstitialAd(activity, shareConfig, callbacks)
            }
            else -> {
                // No action required by default
            }
        }
    }
}
