package adrepository

import ad.AdModule
import ad.AdType
import ads.AdPlacement
import adstate.LoadState
import kotlinx.coroutines.flow.Flow

/** What the screens ask the ads layer: whether an ad may show, and when to load or count one. */
interface AdRepository {
    /** Whether ads of [adType] are switched on for [adModule]. */
    fun isAdEnabled(adModule: AdModule, adType: AdType): Boolean

    /** Counts one more action towards the next interstitial of [adModule]. */
    fun registerInterstitialAttempt(adModule: AdModule)

    /** Whether an ad of [adType] is loaded and due for [placement]. */
    fun shouldShow(placement: AdPlacement, adType: AdType): Boolean

    /** Starts loading the ads of [placement], so they are ready when asked for. */
    fun preload(placement: AdPlacement)

    /**
     * The states (loading, displayed, failed, closed) of the interstitials this repository shows,
     * which the screens' view models follow.
     */
    fun adEvents(): Flow<LoadState>

    /** Shows the ad of [adType] that is loaded for [placement], if one is. */
    fun showLoadedAd(placement: AdPlacement, adType: AdType)
}
