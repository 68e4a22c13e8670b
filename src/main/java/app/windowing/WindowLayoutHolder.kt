package app.windowing

import androidx.window.layout.WindowInfoTracker
import concurrency.TaskJob
import java.util.concurrent.Executor

/**
 * Holds the tracker and executor; job and collector stay null until something assigns them.
 */
class WindowLayoutHolder(
    val windowInfoTracker: WindowInfoTracker,
    val executor: Executor,
) {

    var job: TaskJob? = null
    var collector: LayoutCollector? = null
}
