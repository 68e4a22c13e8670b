/*
 * Starts four independent collectors in the given scope, sending purchase selections, UI state,
 * trial content and dialog events from the fragment's view model to their matching collector
 * classes. The call returns once they are launched, and the collectors run until the scope is
 * cancelled.
 */
package app.restore

import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class ProductObserver(private val fragment: SubscriptionTrialFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // receiveAsFlow hands each channel element to only one collector, while the state flows
        // below replay their current value whenever collection starts.
        fragment.viewModel.purchaseChannel.receiveAsFlow().onEach{
            PurchaseSelectionCollector(fragment).emit(it)
        }.launchIn(coroutineScope)
        fragment.viewModel.uiState.asStateFlow().onEach{
            TrialStateCollector(fragment).emit(it)
        }.launchIn(coroutineScope)
        fragment.viewModel.trialContent.asStateFlow().onEach {
            TrialContentCollector(fragment)(it)
        }.launchIn(coroutineScope)
        fragment.viewModel.eventChannel.receiveAsFlow().onEach {
            DialogEventCollector(fragment)(it)
        }.launchIn(coroutineScope)
    }
}
