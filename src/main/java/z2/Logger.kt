package z2

import android.util.Log

/** The older version's log: each line under one tag. */
class Logger(private val tag: String) {
    private val lines = StringBuilder()
    /** Set once an error has been logged (feedback then sends the log). */
    @JvmField var errorReported = false

    fun log(message: String) { Log.d(tag, message); keep(message) }
    fun info(message: String) { Log.i(tag, message); keep(message) }

    /** The lines logged since the last [clear], which feedback may attach. */
    @Synchronized private fun keep(message: String) { lines.append(message).append('\n') }
    @Synchronized fun hasLogs() = lines.isNotEmpty()
    @Synchronized fun getLogs() = lines.toString()
    @Synchronized fun clear() { lines.setLength(0) }
}
