package processing

import app.backup3.BaseMigrationJob
import app.transfer4.enqueue

/** Runs [request] through [processor] (a packet handler's BaseMigrationJob) and waits for it. */
suspend fun updateSuspended(processor: BaseMigrationJob<*, *>, request: Any?, listener: Any?) =
    processor.enqueue(request, listener, false)
