/*
 * Handles one UiEvent: a Navigate event is launched through CoroutineLauncher to its destination
 * and then acknowledged to the view model with NavigationHandled.
 */
package app.theme.styles

import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel
import app.contract.Destination
import dispatch.CoroutineLauncher
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigator.Navigator
import app.core.contract.ReceiverConnectionScreen

class CollectNetworkSelectionLambda(private val viewModel: GalriVexViewModel,
                                    private val onAction: Navigator
) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(p1: UiEvent) {
        // Any other event type is ignored.
        if (p1 is Navigate) {
            // For ReceiverConnectionScreen, NavigationHandled is also sent before the launch.
            if (p1.destination is ReceiverConnectionScreen) {
                viewModel.handleEvent(NavigationHandled)
            }
            CoroutineLauncher.launch(onAction, p1.destination as Destination)
            viewModel.handleEvent(NavigationHandled)
        }
    }
}
