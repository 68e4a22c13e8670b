package app.coroutine

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/** What the capability senders (app.sync) call between their packets. */
object CoroutineHelper {
    /**
     * Throws CancellationException when the sending coroutine was cancelled (the transfer
     * stopped, or the connection to the receiver went away), so a sender stops between packets.
     */
    suspend fun ensureServerIsAvailableStillConnected() {
        currentCoroutineContext().ensureActive()
    }
}
