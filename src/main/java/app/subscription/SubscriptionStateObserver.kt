/*
 * Suspending block that collects the view model's uiState as a read-only state flow and renders
 * each state with SubscriptionStateRenderer; collectLatest cancels an unfinished render when a
 * newer state arrives.
 */
package app.subscription

import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class SubscriptionStateObserver(
    private val fragment: SubscriptionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        this.fragment.viewModel.uiState.asStateFlow()
            .collectLatest(SubscriptionStateRenderer(this.fragment))
    }
}
