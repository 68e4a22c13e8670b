package com.zenvira.smartio

/** The older version's session clock and its end. */
object SessionUtils {
    @JvmStatic fun getCurrentTime() = System.currentTimeMillis()

    /** Ends the transfer session: its state, rows and link go. */
    @JvmStatic fun resetSession() {
        App.getInstance().state = App.PlaybackState.ST_INIT
        App.getInstance().transferItems.clear("resetSession")
        w2.SettingsStore.getInstance().close()
    }
}
