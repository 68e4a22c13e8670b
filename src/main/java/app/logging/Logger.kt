package app.logging

import android.util.Log

/** The transfer engine's logcat lines (TCP socket, UDP discovery). */
object Logger {
    private const val TAG = "SmartNetwork"

    fun logVerbose(message: String) {
        Log.v(TAG, message)
    }

    fun logDebug(message: Any?) {
        Log.d(TAG, message.toString())
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
