package listener

import ad.AdModule
import kotlinx.coroutines.flow.Flow

/** The rewarded ad events, each paired with the module it was requested for. */
interface AdEventListener : ads.AdEventListener {
    fun getRewardedEvents(): Flow<Pair<Any, AdModule>>
}
