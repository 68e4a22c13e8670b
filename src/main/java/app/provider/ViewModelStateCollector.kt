/*
 * Suspends while collecting the repository's active subscription flow into a collector built from
 * the view model, so each emission reaches it.
 */
package app.provider

import androidx.compose.ui.platform.s3_2
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionViewModel

class ViewModelStateCollector(
    val viewModel: ActiveSubscriptionViewModel
) {
    suspend fun collectState() {
        viewModel.subscriptionRepository.getActiveSubscriptionFlow()
            .collect(s3_2(viewModel, 16))
    }
}
