package files

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ads.mediation.CloseSplash
import ads.mediation.OpenStore
import ads.mediation.OpenTutorial
import ads.mediation.PrivacyFormAction
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialActivity

/**
 * The start screens' navigator, over the application context: carries out the splash's
 * navigation effects and opens the app's own page in the store.
 */
class FileHelper(private val context: Context) {

    /**
     * Carries out one effect of the splash: closes it, opens the store page, or opens the tutorial
     * (the splash leaves the back stack). Consent events are the ads layer's and are not
     * navigation, so they change nothing here.
     */
    fun handle(activity: Activity, event: PrivacyFormAction) {
        when (event) {
            CloseSplash -> activity.finish()
            OpenStore -> navigate(activity)
            OpenTutorial -> {
                activity.startActivity(Intent(activity, TutorialActivity::class.java))
                activity.finish()
            }
            else -> Unit
        }
    }

    /** Opens this app's page in the store app, or on the store's web site when none is installed. */
    fun navigate(activity: Activity) {
        val packageName = context.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
