package w00

/** The contacts cleaner's debug log, as its manual cleanup's processing step calls it (a_2.a.a(message)) and its screens' errors (a_2.a.c(t)): logcat lines. */
object a_2 {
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
