package app.animation2

import app.navigation.Navigate
import kotlinx.coroutines.CoroutineScope
import state.NetworkState
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
class ActionStateHandler(private val action: Interpolator2, private val viewModel: TypeSelectionViewModel) {
    suspend fun handle(scope: CoroutineScope) {
        // Action types not matched by these branches are ignored.
        // The send tap (ContextEventA) and the receive tap (ContextEventB) are the screen's events
        // with their Context; the back's branch waits in ActionStateHandlerPending.kt.
        if (action is ContextEventA) {
            viewModel.sendEvent(TransferIntentProvider(action, 0))
        } else if (action is ContextEventB) {
            // Throws ClassCastException if the current state is not a NetworkState.
            val networkState = viewModel.currentState as NetworkState
            if (networkState.hotspotUIEnabled) {
                viewModel.sendEvent(TransferIntentProvider(action, 1))
            } else {
                // Without hotspot UI, the network check result is sent together with the action
                // instead of the choose-network route.
                val checkNetwork = viewModel.checkNetworkPermissions(true)
                viewModel.sendEvent { Navigate(checkNetwork) }
            }
        } else if (action is ResetAction) {
            // After a navigation (TypeSelectionEffectLauncher) the replayed event is cleared.
            viewModel.clearEvents()
        }
    }
}
