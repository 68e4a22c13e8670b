/*
 * Suspending block that collects the view model's uiState2 into SubscriptionEventHandler kind 0;
 * collecting a state flow never completes, so it runs until its scope is cancelled.
 */
package app.subscription

import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import kotlinx.coroutines.CoroutineScope

class SubscriptionEventsObserver(
    private val fragment: SubscriptionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        this.fragment.viewModel.uiState2.collect(SubscriptionEventHandler(this.fragment, 0))
    }
}
