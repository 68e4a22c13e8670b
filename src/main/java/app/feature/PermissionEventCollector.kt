/*
 * Feeds every event from the view model's events flow to a PermissionEventHandler, which reports
 * the all-granted flag to the callback.
 */
package app.feature

import com.zalrozo.permission.screen.PermissionsViewModel
import flowutils.FlowUtils

internal class PermissionEventCollector(
    private val viewModel: PermissionsViewModel,
    private val callback: (Boolean) -> Unit
) {
    suspend fun collect() {
        FlowUtils.collectEach(
            viewModel.events,
            PermissionEventHandler(callback)::invoke
        )
    }
}
