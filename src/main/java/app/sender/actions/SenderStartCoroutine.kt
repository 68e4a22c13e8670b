/*
 * Starts FlowCollectCoroutine through CoroutineLauncher in the scope from
 * ViewModelScopes.scopeOf(viewModel), not in the scope passed to invoke. invoke therefore returns
 * once the launch is made, while collection continues in that scope.
 */
package app.sender.actions

import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import launcher.CoroutineLauncher
import support.ViewModelScopes

class SenderStartCoroutine(
    private val viewModel: SenderConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val permissions = SenderConnectionViewModel.LOCATION_PERMISSIONS
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(viewModel),
            null,
            null,
            FlowCollectCoroutine(viewModel),
            3,
        )
    }
}
