package app.analytics

/**
 * Reports non-fatal exceptions to Firebase Crashlytics.
 */
object CrashReporter {
    /**
     * Log an exception with Firebase using their API
     */
    fun recordException(throwable: Throwable) {
        // Throws NullPointerException when the Crashlytics component is not registered, rather
        // than dropping the exception.
        val crashlytics = os.g_2
            .c()
            .b(ws.d_2::class.java) as ws.d_2?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val controller = crashlytics.a.g
        val currentThread = Thread.currentThread()
        // Thread and time are captured on the calling thread before the task is queued on the
        // worker.
        val currentTimeMillis = System.currentTimeMillis()
        val exceptionTask =
            at.m_2(controller, currentTimeMillis, throwable, currentThread)
        val worker = controller.e
        val callableTask = b0.c_2(17, worker, exceptionTask)
        worker.r(callableTask)
    }
}
