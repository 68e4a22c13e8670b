package logging

import android.util.Log

/** Writes the animation code's warnings to the Android log. */
object Logger {
    private const val TAG = "LOTTIE"

    @JvmStatic
    fun warning(message: String) {
        Log.w(TAG, message)
    }
}
