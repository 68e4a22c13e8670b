/*
 * Turns emitted events into splash activity work. Consent events find the first ad adapter that
 * needs privacy options and show or load its consent form. Splash effects close the splash, open
 * the store or start the tutorial. A value of another type, or null, throws at the cast for its
 * mode.
 */
package ads.mediation

import android.content.Intent
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

// mode 0 handles consent events, any other mode handles splash navigation effects
class SplashEventCollector(private val activity: SplashActivity, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> when (value as ConsentEvent) {
                AskConsent -> {
                    // If no adapter needs privacy options, only the log line is written and no
                    // form is shown.
                    val networkManager = activity.adRepository.networkManager
                    (networkManager.adAdapters.values.firstOrNull {
                        it.isPrivacyOptionsRequired()
                    }).also { adNetwork ->
                        val message = "askAdsConsent adNetwork = $adNetwork"
                        // runBlocking waits for the log call to finish before the form is shown.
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

            else -> when (value as SplashEffect) {
                CloseSplash -> activity.finish()

                // The splash's navigator opens the app's store page, on the store's web site when
                // no store app takes the link.
                OpenStore -> activity.navigator.navigate(activity)

                OpenTutorial -> {
                    activity.startActivity(Intent(activity, TutorialActivity::class.java))
                    // Finishing after the start removes the splash from the back stack, so
                    // pressing back does not return to it.
                    activity.finish()
                }

                else -> Unit
            }
        }
    }
}
