/*
 * Dispatches OPEN_SECOND_ACTION unconditionally. PermissionCheckCoroutine2 sends the same action
 * for a missing permission, but it reorders LOCATION_PERMISSIONS first.
 */
package app.sender.actions

import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope

class SenderHandleStateCoroutine(
    private val viewModel: SenderConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val permissions = SenderConnectionViewModel.LOCATION_PERMISSIONS
        viewModel.dispatch(SenderActionFactory.OPEN_SECOND_ACTION)
    }
}
