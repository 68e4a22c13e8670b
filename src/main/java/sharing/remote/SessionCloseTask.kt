package sharing.remote

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Closes a finished remote transfer: the files left on the channel [connectionId] are deleted from
 * the remote share service. A failed request leaves them for the service to expire.
 */
class SessionCloseTask(
    private val client: RemoteSessionClient,
    private val connectionId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { client.api.deleteRemoteFile(connectionId, "android") }
    }
}
