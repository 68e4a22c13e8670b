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
}

private const val TAG = "AppLogger"
