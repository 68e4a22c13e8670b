package tracking

import android.app.Activity

/** Makes the usage tracker of a module activity, which reports under the activity's class. */
class ActivityTrackerFactory {
    class ActivityTracker(val activity: Activity, val activityClass: Class<*>)

    fun activity(activity: Activity, activityClass: Class<*>) = ActivityTracker(activity, activityClass)
}
