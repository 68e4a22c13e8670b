package navigation

import android.app.Activity
import android.content.Intent

/** Opens a module's activity from another one. */
class ActivityNavigationProvider {
    fun open(activity: Activity, activityClass: Class<out Activity>) {
        activity.startActivity(Intent(activity, activityClass))
    }
}
