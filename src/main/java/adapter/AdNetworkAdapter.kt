package adapter

import ads.FullScreenAdConfiguration
import android.app.Activity
import format.AdFormat
import kotlinx.coroutines.flow.Flow

/** One ad network as AdManager drives it: preload, load and show full-screen ads, and their events. */
interface AdNetworkAdapter {
    /** Preloads with the last activity the adapter was given; nothing happens before one was. */
    fun loadAd(request: FullScreenAdConfiguration)

    fun loadFullScreenAd(activity: Activity, request: FullScreenAdConfiguration)

    fun showFullScreenAd(activity: Activity, request: FullScreenAdConfiguration)

    /** The events of one format: adstate.LoadState values and ads.AdLoadFailed/AdFailedToShow. */
    fun adEvents(format: AdFormat): Flow<Any?>
}
