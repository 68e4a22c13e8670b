/*
 * Suspend block that collects the view model's eventFlow and ignores the scope it is given.
 */
package app.theme.styles

import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel
import flows.collectFlow
import kotlinx.coroutines.CoroutineScope
import app.navigator.Navigator

class CollectNetworkFlowLambda(private val viewModel: GalriVexViewModel,
                               private val onAction: Navigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Each event goes to a CollectNetworkSelectionLambda that shares this view model and
        // navigator.
        collectFlow(viewModel.eventFlow, CollectNetworkSelectionLambda(viewModel, onAction))
    }
}
