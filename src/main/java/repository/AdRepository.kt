package repository

import ad.AdModule
import ad.AdType
import kotlinx.coroutines.flow.Flow

/** Whether an ad may be shown for a module, its preload, interstitial events and action count. */
interface AdRepository {
    fun isAdAvailable(adModule: AdModule, adType: AdType): Boolean

    fun loadAd(adModule: AdModule, adType: AdType)

    fun getInterstitialEvents(): Flow<Pair<Any, AdModule>>

    fun countInterstitialEvent(adModule: AdModule)
}
