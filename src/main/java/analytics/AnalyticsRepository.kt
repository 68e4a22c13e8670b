package analytics

import ad.AdInfo
import ad.AdModule
import belnoza.Event2
import kotlinx.coroutines.flow.Flow

/** The remote configuration's ads per module, and the ad events sent to analytics. */
interface AnalyticsRepository {
    val adConfigurations: Flow<Map<AdModule, List<AdInfo>>>

    fun track(event: Event2)
}
