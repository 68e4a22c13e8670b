/*
 * Runs the fragment's interstitial and rewarded ad collectors side by side while the fragment is
 * started.
 */
package app.state2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.dashboard.ui.home.DashboardHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeFragmentRepeatLambda(
    private val fragment: DashboardHomeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both children are cancelled below STARTED and relaunched on return.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { InterstitialAdCollector(fragment) }
            launch { RewardedAdCollector(fragment) }
        }
    }
}
