package hotspot

import androidx.compose.ui.platform.b1_2
import app.types.PreferenceStore
import repository.BillingRepository

/**
 * The local hotspot that a clone can connect the two phones through: the Wi-Fi helper of the
 * application context, the app's data store and its preferences. The singleton component builds it
 * (ServiceFactory id 13); no screen reads it yet.
 */
class HotspotController(
    val wifiHelper: b1_2,
    val dataStoreWrapper: BillingRepository,
    val preferenceStore: PreferenceStore,
)
