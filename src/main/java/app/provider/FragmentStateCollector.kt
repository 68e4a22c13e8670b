/*
 * Suspends while collecting the view model's UI state into a collector built from the fragment,
 * for as long as the flow runs.
 */
package app.provider

import androidx.compose.ui.platform.s3_2
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionFragment

class FragmentStateCollector(
    val fragment: ActiveSubscriptionFragment
) {
    suspend fun collectState() {
        fragment.viewModel.uiState.collect(
            s3_2(fragment, 15)
        )
    }
}
