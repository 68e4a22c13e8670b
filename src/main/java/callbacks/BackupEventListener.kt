package callbacks

/** What the cloud backup service tells its screen. */
interface BackupEventListener {
    fun onProgressDismissed()
    fun onConnectionLost()
}

/** What the cloud restore tells its screen. */
interface RestoreEventListener

/** The screen that follows the running backup, and whether it has finished. */
class BackupCallbackRegistry {
    @JvmField var listener: BackupEventListener? = null
    @JvmField var isComplete = false

    companion object {
        private val instance = BackupCallbackRegistry()
        @JvmStatic fun getInstance() = instance
    }
}
