package app.backup3

import app.contacts5.ProgressTimer
import u6.EventLogger
import zj.Dispatcher

abstract class BaseMigrationJob<T, U>(
    private val dispatcher: Dispatcher,
    private val progressTime: ProgressTimer
) : MigrationJob<T, U> {

    private val progress = bz.h_2(100, 0)
    private val items = d00.a_2.e()

    /**
     * The cast throws unless the dispatcher is an EventLogger whose coroutineDispatcher is a
     * sy.d0_2.
     */
    private var scope = sy.j0_2.a(((dispatcher as EventLogger).coroutineDispatcher as sy.d0_2).plus(items))

    fun getElapsedTime(): Long {
        sy.j0_2.c(scope, null)
        return progressTime.a
    }

    override suspend fun runTimed(request: T, listener: U, async: Boolean) {
        if (async) {
            z8.a_2.C(scope, null, null, {
                execute(request, listener)
            }, 3)
        } else {
            // Only synchronous runs add to the elapsed total, and async launches return at once
            // without timing. Example: start 1000, end 1250 adds 250 ms.
            val startTimeMillis = System.currentTimeMillis()
            execute(request, listener)
            val diff = System.currentTimeMillis() - startTimeMillis
            progressTime.a += diff
        }
    }

    abstract suspend fun execute(request: T, listener: U)

    override suspend fun processAll() {
        for (job in items.a()) {
            job.q()
        }
    }
}
