/*
 * Collects the view model's eventFlow for as long as the calling coroutine runs. Each event goes
 * to an ActivityEventCollector bound to the same activity and Navigator, and the scope argument is
 * ignored.
 */
package app.dashboard.ui

import android.app.Activity
import app.flow.FlowUtils
import app.navigator.Navigator
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

class DashboardEventCollection(
    private val model: SenderDashboardViewModel,
    private val activity: Activity,
    private val uiScope: Navigator,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val events = model.eventFlow
        FlowUtils.collect(events, ActivityEventCollector(activity, uiScope))
    }
}
