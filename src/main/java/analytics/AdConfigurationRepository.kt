package analytics

import ad.AdInfo
import ad.AdModule
import android.os.Bundle
import belnoza.Event2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The app's one AnalyticsRepository (ServiceFactory id 25): the ads per module of the latest remote
 * configuration, once one was read, and the ad events logged to Firebase Analytics with the module
 * they were shown in.
 */
class AdConfigurationRepository : AnalyticsRepository {
    private val configurations = MutableStateFlow<Map<AdModule, List<AdInfo>>?>(null)

    override val adConfigurations: Flow<Map<AdModule, List<AdInfo>>> = configurations.filterNotNull()

    override fun track(event: Event2) {
        Firebase.analytics.logEvent(event.name, Bundle().apply { putString("module", event.module) })
    }
}
