package sync

/** Something that can load its data ahead of use; [app.textfield.PreloadCoroutine] runs [preload] as a coroutine. */
interface CalendarSyncHost {
    /** Loads the data ahead of use, suspending until it is loaded. */
    suspend fun preload()
}
