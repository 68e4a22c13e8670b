package y00

import android.util.Log

/** Logs the failures that the contacts backup workers catch. */
object Logger2 {
    private const val TAG = "Logger2"

    /** Logs that the operation under way failed. */
    fun log(message: String = "operation failed") {
        Log.e(TAG, message)
    }
}
