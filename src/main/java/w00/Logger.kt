package w00

/** The cleaner's error log as its full duplicates list calls it (Logger.log(t)): a_2's logcat line. */
object Logger {
    fun log(t: Throwable) = a_2.a.c(t)
}
