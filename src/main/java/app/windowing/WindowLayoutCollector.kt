package app.windowing

import android.app.Activity
import flowops.FlowOps
import kotlinx.coroutines.CoroutineScope

// Collects the activity's window layout info and hands the changes to the holder.
class WindowLayoutCollector(
    val holder: WindowLayoutHolder,
    val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends while the layout stream is collected, and each change goes to a
     * LayoutChangeCollector over the same holder.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val layoutInfo = holder.windowInfoTracker.windowLayoutInfo(activity)
        FlowOps.adapt(MappedLayoutFlow(layoutInfo, holder, 0))
            .collect(LayoutChangeCollector(holder))
    }
}
