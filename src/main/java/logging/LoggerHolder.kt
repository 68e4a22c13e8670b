package logging

import android.util.Log

/** Logs the failures of the contacts provider batches. */
object LoggerHolder {
    private const val TAG = "LoggerHolder"

    fun log(message: String?) {
        Log.e(TAG, message ?: "failed")
    }
}
