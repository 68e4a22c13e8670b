package z2

import android.util.Log

/** The older version's log: each line under one tag. */
class Logger(private val tag: String) {
    fun log(message: String) { Log.d(tag, message) }
    fun info(message: String) { Log.i(tag, message) }
}
