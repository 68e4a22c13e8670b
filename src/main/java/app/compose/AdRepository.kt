package app.compose

import ad.AdModule
import kotlinx.coroutines.flow.Flow

/** The full-screen ad events view models listen to. */
interface AdRepository {
    /** Each interstitial ad event, paired with the module it was shown for. */
    fun getInterstitialEvents(): Flow<Pair<Any, AdModule>>

    /** Each rewarded ad event, paired with the module it was shown for. */
    fun getRewardedEvents(): Flow<Pair<Any, AdModule>>
}
