package app.transfer4

import app.backup3.BaseMigrationJob
import app.ui.helpers.UiHelpers

// The names by which the packet handlers call their processor's (BaseMigrationJob's) members.

/** Waits for the processor's jobs that are still running (BaseMigrationJob.processAll). */
suspend fun BaseMigrationJob<*, *>.prepare() = processAll()

suspend fun BaseMigrationJob<*, *>.finish() = processAll()

suspend fun BaseMigrationJob<*, *>.runMigration() = processAll()

/** The time the processor's synchronous runs took, in milliseconds. */
val BaseMigrationJob<*, *>.elapsedTime: Long
    get() = getElapsedTime()

/**
 * Runs [request] through the processor, which reports to [listener]; with [async] it is launched
 * in the processor's scope and not waited for (BaseMigrationJob.runTimed).
 */
@Suppress("UNCHECKED_CAST")
suspend fun BaseMigrationJob<*, *>.enqueue(request: Any?, listener: Any?, async: Boolean) =
    (this as BaseMigrationJob<Any?, Any?>).runTimed(request, listener, async)

suspend fun BaseMigrationJob<*, *>.execute(request: Any?, listener: Any?, async: Boolean) =
    enqueue(request, listener, async)

suspend fun BaseMigrationJob<*, *>.startSync(request: Any?, listener: Any?, async: Boolean) =
    enqueue(request, listener, async)

suspend fun BaseMigrationJob<*, *>.syncItem(request: Any?, listener: Any?, async: Boolean) =
    enqueue(request, listener, async)

/** Runs [request] through the processor and waits for it. */
suspend fun BaseMigrationJob<*, *>.updateSuspended(request: Any?, listener: Any?) =
    enqueue(request, listener, false)

suspend fun UiHelpers.updateSuspended(processor: BaseMigrationJob<*, *>, request: Any?, listener: Any?) =
    processor.enqueue(request, listener, false)
