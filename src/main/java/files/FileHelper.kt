package files

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The start screens' navigator, over the application context: opens the app's own page in the
 * store (the splash's OpenStore effect, SplashEventCollector).
 */
class FileHelper(private val context: Context) {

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
