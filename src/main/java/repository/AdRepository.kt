package repository

import ad.AdModule
import ad.AdType
import ads.loadStateOf
import adstate.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** Whether an ad may be shown for a module, its preload, interstitial events and action count. */
interface AdRepository {
    fun isAdAvailable(adModule: AdModule, adType: AdType): Boolean

    fun loadAd(adModule: AdModule, adType: AdType)

    fun getInterstitialEvents(): Flow<Pair<Any, AdModule>>

    fun countInterstitialEvent(adModule: AdModule)

    /** A module was left: counts its interstitial attempt and requests the next ad when one may show. */
    fun notifyAdRequested(adModule: AdModule, adType: AdType)

    /**
     * The interstitial events as ad states: the states the ad networks report (loading, loaded,
     * displayed, closed) as such, a click as no state, and each load or show error as
     * [LoadState.FAILED].
     */
    fun interstitialStates(): Flow<LoadState> =
        getInterstitialEvents().mapNotNull { (event, _) -> loadStateOf(event) }
}
