package app.analytics

/**
 * Reports non-fatal exceptions to Firebase Crashlytics.
 */
object CrashReporter {
    /**
     * Log an exception with Firebase using their API
     */
    fun recordException(throwable: Throwable) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
