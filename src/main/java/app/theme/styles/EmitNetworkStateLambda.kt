/*
 * Suspend block that asks the view model for a destination and emits it as a Navigate event.
 */
package app.theme.styles

import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel
import com.zalrozo.beam.clone.presentation.common.network_type.NetworkViewModel
import app.navigation.Navigate
import kotlinx.coroutines.CoroutineScope

class EmitNetworkStateLambda(private val viewModel: GalriVexViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val requiredPermissions = NetworkViewModel.REQUIRED_PERMISSIONS
        // checkNetworkPermissions(false) picks the destination, which is wrapped in Navigate and
        // emitted on eventChannel.
        val destination = viewModel.checkNetworkPermissions(false)
        viewModel.eventChannel.emit(Navigate(destination))
    }
}
