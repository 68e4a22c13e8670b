package z2

/** What a screen hears of a running session: its progress, messages, state and end. */
interface ProgressListener {
    fun onSessionEnded()
    fun onStatusMessage(message: String?)
    fun onProgressUpdate(itemKey: String?, progress: Int)
    fun onFailure(statusCode: Int, statusText: String?, isSent: Boolean?, e: Error?)
    fun onStateChanged(isActive: Boolean, message: String?)
    fun onDeviceStatus(connectivityType: String?, connected: Boolean, available: Boolean)
}
