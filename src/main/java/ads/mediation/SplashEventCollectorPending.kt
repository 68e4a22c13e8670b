package ads.mediation

import android.content.Intent
import app.store.OurApp
import app.links.storeLinkFor
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialActivity

// SplashEventCollector.emit's branch for the modes other than 0 (the splash's navigation effects),
// moved unchanged: the splash's screenNavigator/appStoreLinkProvider and app.links stand nowhere.
private suspend fun SplashEventCollector.emitEffect(activity: SplashActivity, mode: Int, value: Any?) {
        when (mode) {
            else -> when (value as SplashEffect) {
                CloseSplash -> activity.finish()

                OpenStore -> {
                    // If the primary store link throws, the alternative link is tried; a failure
                    // there propagates.
                    runCatching {
                        activity.screenNavigator.navigate(activity.appStoreLinkProvider.storeLinkFor(OurApp()))
                    }.onFailure {
                        // Fall back to the alternative store link
                        activity.screenNavigator.navigate(activity.appStoreLinkProvider.getLink(OurApp(), true))
                    }
                }

                OpenTutorial -> {
                    activity.startActivity(Intent(activity, TutorialActivity::class.java))
                    // The splash finishes right after starting the tutorial, so it leaves the back
                    // stack.
                    activity.finish()
                }

                else -> Unit
            }
        }
}
