package z2

import android.app.Activity
import android.content.Intent

/** Ends a full-screen ad or the splash and names the screen that follows. */
object AdCloser {
    @JvmStatic fun close(activity: Activity) { activity.finish() }

    /** The older version's home screen. */
    @JvmStatic
    fun createNextIntent(activity: Activity): Intent =
        Intent().setClassName(activity, "com.zenvira.smartio.activities.HomeActivity")
}
