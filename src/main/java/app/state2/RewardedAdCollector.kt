/*
 * Watches the view model's ad event flow. For each LOAD value it shows a rewarded ad at the
 * default placement through the same showInterstitialAd call. Other values are ignored.
 */
package app.state2

import welvevan.AdManager
import app.compose.AdPlacement
import adevents.FullScreenAdType
import app.load.LoadState
import com.zalrozo.beam.dashboard.ui.home.DashboardHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.RewardedAdCollector(fragment: DashboardHomeFragment) {
    // collectLatest suspends until the flow ends or the scope is cancelled, and cancels an older
    // handler when a newer value arrives.
    fragment.viewModel.adEventFlow.collectLatest { action ->
        when (action) {
            LoadState.LOAD -> {
                (fragment.fullScreenAdDisplayer as AdManager).showInterstitialAd(
                    fragment.requireActivity(),
                    AdPlacement.DEFAULT,
                    FullScreenAdType.REWARDED_AD
                )
            }

            else -> {}
        }
    }
}
