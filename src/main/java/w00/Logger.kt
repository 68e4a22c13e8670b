package w00

/** The cleaner's error log as its full duplicates list calls it (Logger.log(t)): CleanerDebugLog's logcat line. */
object Logger {
    fun log(t: Throwable) = CleanerDebugLog.a.c(t)
}
