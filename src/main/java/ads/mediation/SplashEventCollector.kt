package ads.mediation

import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

// mode 0 handles consent events, any other mode handles splash navigation effects
class SplashEventCollector(private val activity: SplashActivity, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Mode 0 requires every value to be a ConsentEvent; any other value, including null,
            // throws ClassCastException.
            0 -> when (value as ConsentEvent) {
                AskConsent -> {
                    val networkManager = activity.adRepository.networkManager
                    (networkManager.adAdapters.values.firstOrNull {
                        it.isPrivacyOptionsRequired()
                    }).also { adNetwork ->
                        val message = "askAdsConsent adNetwork = $adNetwork"
                        // runBlocking holds this collector until the log call returns.
                        runBlocking { networkManager.log(message) }
                        adNetwork?.showConsentForm(activity)
                    }
                }

                ShowConsentDialog -> {
                    (activity.adRepository.networkManager.adAdapters.values.firstOrNull {
                        it.isPrivacyOptionsRequired()
                    }).also { adNetwork -> adNetwork?.loadConsentForm(activity) }
                }

                else -> Unit
            }

            // The navigation effects: SplashEventCollectorPending.kt; the splash hands them to its navigator.
            else -> Unit
        }
    }
}
