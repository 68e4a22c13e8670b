package w00

/** The contacts cleaner's debug log, as its manual cleanup's processing step calls it (a_2.a.a(message)): a logcat line. */
object a_2 {
    val a = DebugLog()

    class DebugLog {
        fun a(message: String) {
            android.util.Log.d("ContactsCleaner", message)
        }
    }
}
