package app.threads

import com.ironsource.environment.thread.c_2

/**
 * Creates and starts the thread that runs managers related logic, named managersThread.
 */
internal object ManagersThreadProvider : () -> c_2 {

    override fun invoke(): c_2 {
        return c_2("managersThread").apply {
            // The thread is started before a() runs, so callers always receive a running thread.
            start()
            a()
        }
    }
}
