package w00

/** The contacts cleaner's debug log, as its manual cleanup's processing step calls it (CleanerDebugLog.a.a(message)) and its screens' errors (CleanerDebugLog.a.c(t)): logcat lines. */
object CleanerDebugLog {
    val a = DebugLog()

    class DebugLog {
        fun a(message: String) {
            android.util.Log.d("ContactsCleaner", message)
        }

        /** An error the cleaner goes on after (a navigation that failed), as a logcat line. */
        fun c(t: Throwable) {
            android.util.Log.e("ContactsCleaner", t.message, t)
        }
    }
}
