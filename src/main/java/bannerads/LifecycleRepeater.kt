/*
 * Each time the owner's lifecycle reaches RESUMED, runs a DelayedRetry that waits the configured
 * delay and then rebuilds the banner; repeatOnLifecycle cancels that run whenever the lifecycle
 * drops below RESUMED.
 */
package bannerads

import ads.fullscreen.BannerAdBase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleRepeater(private val config: BannerAdBase, private val owner: BannerManager) {
    suspend operator fun invoke() {
        owner.lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            { DelayedRetry(config, owner)() }
        )
    }


}
