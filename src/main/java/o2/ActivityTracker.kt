package o2

import android.app.Activity
import com.zenvira.smartio.App

/** The screen that follows a running cloud restore (none while none is shown). */
class ActivityTracker {
    @JvmField var currentActivity: Activity? = null

    fun getLogger(): z2.Logger = App.getInstance().logger

    companion object {
        private val instance = ActivityTracker()
        @JvmStatic fun getInstance() = instance
    }
}
