package app.device.monitor

/** The display and radio settings that the battery life screen shows, polled every second. */
data class ViewFinder(
    val brightness: Float,
    val wifiStatus: Boolean,
    val nightMode: Boolean,
    val powerSaveMode: Boolean
) {
    companion object {
        val Default = ViewFinder(0f, false, false, false)
    }
}
