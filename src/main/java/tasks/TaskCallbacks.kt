package tasks

import app.navigation.CloseEvent
import app.navigation.UiEvent

/** The pending tasks screen's fixed events. */
object TaskCallbacks {
    /** Leaves the pending tasks screen (back to the type selection). */
    val clearCache: () -> UiEvent = { CloseEvent }
}
