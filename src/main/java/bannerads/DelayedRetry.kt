package bannerads

import ads.fullscreen.BannerAdBase
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedRetry(private val config: BannerAdBase, private val owner: BannerManager) {

    // Waits the configured retry delay, then recreates the banner on the owner's dispatcher.
    suspend operator fun invoke() {
        // delay is cancellable, so a cancelled caller never reaches the recreate step.
        delay(config.configuration.threshold)
        // Recreation runs on the IO dispatcher, not the caller's context.
        withContext(owner.dispatcher.io) { OwnerResetter(owner)() }
    }
}
