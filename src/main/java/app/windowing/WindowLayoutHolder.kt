/*
 * Shares a WindowInfoTracker, which WindowLayoutCollector queries, and an Executor. It also holds
 * job and collector slots that start as null.
 */
package app.windowing

import androidx.window.layout.WindowInfoTracker
import java.util.concurrent.Executor
import kotlinx.coroutines.Job

class WindowLayoutHolder(
    val windowInfoTracker: WindowInfoTracker,
    val executor: Executor,
) {

    var job: Job? = null
    var collector: LayoutCollector? = null
}
