package app.ui.helpers

import app.backup3.BaseMigrationJob
import app.transfer4.enqueue

/** Runs [request] through a packet handler's processor (BaseMigrationJob) and waits for it. */
suspend fun BaseMigrationJob<*, *>.updateSuspended(request: Any?, listener: Any?) =
    enqueue(request, listener, false)
