package core

import android.util.Log

/** The older version's debug log of a transfer's steps. */
object DebugLog {
    private const val TAG = "SmartIO"

    @JvmStatic fun log(message: String) { Log.d(TAG, message) }

    /** [format] marks each argument with `%@`, as the other platform's version writes it. */
    @JvmStatic fun logFormat(format: String, vararg args: Any?) {
        var i = 0
        log(Regex("%@").replace(format) { args.getOrNull(i++)?.toString() ?: "" })
    }
}
