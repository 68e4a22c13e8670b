package timeformat

import app.mapping2.CommonUtils

/** Durations as the capability selection shows its time estimate. */
object CoroutineHelper {
    /** [millis] as minutes, in the dashboard's "00 m" form: "03 m"; under a minute, its seconds ("40 s"). */
    fun formatDuration(formatting: CommonUtils, millis: Long): String {
        val seconds = millis / 1000
        return if (seconds in 1 until 60) String.format(java.util.Locale.US, "%02d s", seconds)
        else String.format(java.util.Locale.US, "%02d m", seconds / 60)
    }
}
