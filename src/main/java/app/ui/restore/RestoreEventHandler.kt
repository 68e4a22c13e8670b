/*
 * Maps ad load states from the view model to fragment calls: DISPLAY shows the interstitial ad,
 * LOAD preloads it, and other states do nothing.
 */
package app.ui.restore

import adstate.LoadState as AdEvent
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupsListFragment

// Class: RestoreEventHandler
class RestoreEventHandler(
    private val fragment: ShowBackupsListFragment
) : suspend (AdEvent) -> Unit {
    override suspend fun invoke(event: AdEvent) {
        when (event) {
            AdEvent.DISPLAY -> fragment.showInterstitialAd()
            AdEvent.LOAD -> fragment.preloadInterstitialAd()
            else -> {}
        }
    }
}
