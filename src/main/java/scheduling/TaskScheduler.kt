package scheduling

/** Runs the app's background housekeeping tasks. */
class TaskScheduler {
    companion object {
        /** The one scheduler that the pools share. */
        val shared = TaskScheduler()
    }
}
