package app.backup3

/**
 * A job that writes one kind of received data (contacts, calendars, bookmarks, messages, files)
 * into this device.
 */
interface MigrationJob<T, U> {
    /** Runs the job for [request], reporting to [listener]; [async] launches it and returns at once. */
    suspend fun runTimed(request: T, listener: U, async: Boolean)

    /** Waits for the jobs that were launched. */
    suspend fun processAll()
}
