package app.ui.restore

import ads.AdEvent
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupsListFragment

// Class: RestoreEventHandler
class RestoreEventHandler(
    private val fragment: ShowBackupsListFragment
) : suspend (AdEvent) -> Unit {
    /**
     * Only the two interstitial events act here; any other ad event is ignored.
     */
    override suspend fun invoke(event: AdEvent) {
        when (event) {
            AdEvent.SHOW_INTERSTITIAL_AD -> fragment.showInterstitialAd()
            AdEvent.PRELOAD_INTERSTITIAL_AD -> fragment.preloadInterstitialAd()
            else -> {}
        }
    }
}
