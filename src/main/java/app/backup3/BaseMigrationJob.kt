/*
 * Runs execute inline or on a coroutine scope built from the logger's coroutineDispatcher plus the
 * items SupervisorJob; inline runs add their wall-clock time to the shared ProgressTimer,
 * processAll joins the launched children, and getElapsedTime cancels the scope before reading the
 * total.
 */
package app.backup3

import app.contacts5.ProgressTimer
import common.EventLogger
import common.EventLogger as Dispatcher
import kotlinx.coroutines.cancel

abstract class BaseMigrationJob<T, U>(
    internal val dispatcher: Dispatcher,
    private val progressTime: ProgressTimer
) : MigrationJob<T, U> {

    private val progress = kotlinx.coroutines.sync.Semaphore(100, 0)
    internal val items = kotlinx.coroutines.SupervisorJob()

    internal var scope = kotlinx.coroutines.CoroutineScope(((dispatcher as EventLogger).coroutineDispatcher).plus(items))

    fun getElapsedTime(): Long {
        scope.cancel(null)
        return progressTime.totalTime
    }

    override suspend fun runTimed(request: T, listener: U, async: Boolean) {
        if (async) {
            z8.CoroutineLaunch.C(scope, null, null, {
                execute(request, listener)
            }, 3)
        } else {
            val startTimeMillis = System.currentTimeMillis()
            execute(request, listener)
            // For example, a start of 1000 ms and an end of 1250 ms adds 250; async runs add
            // nothing here.
            val diff = System.currentTimeMillis() - startTimeMillis
            progressTime.totalTime += diff
        }
    }

    abstract suspend fun execute(request: T, listener: U)

    override suspend fun processAll() {
        for (job in items.children) {
            job.join()
        }
    }
}
