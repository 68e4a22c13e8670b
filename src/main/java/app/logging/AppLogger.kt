package app.logging

import android.util.Log

/**
 * The app's logger (DeviceLogger keeps its lines in a file). Lines given here go to logcat.
 */
interface AppLogger {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    /** Keeps [message] in the app's log (DeviceLogger writes it to its file). */
    suspend fun writeLog(message: String) {
        Log.i(TAG, message)
    }
}

private const val TAG = "AppLogger"
