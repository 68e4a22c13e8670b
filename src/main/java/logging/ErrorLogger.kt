package logging

import android.util.Log

/** Logs the failures that the contacts provider calls catch. */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    /** Logs that the provider call under way failed. */
    fun logError() {
        Log.e(TAG, "contacts provider call failed")
    }
}
