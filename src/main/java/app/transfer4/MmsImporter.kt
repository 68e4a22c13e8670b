package app.transfer4

import app.migration.MmsStore
import common.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job

/**
 * Imports the received MMS messages into [repository]: MmsHandler launches one export job in
 * [scope] for each message set; a failing job does not cancel the others.
 */
class MmsImporter(dispatcher: EventLogger, val repository: MmsStore) {
    val scope = CoroutineScope(dispatcher.coroutineDispatcher + SupervisorJob())

    /** Waits until the export jobs launched so far have ended. */
    suspend fun awaitIdle() {
        scope.coroutineContext.job.children.forEach { it.join() }
    }
}
