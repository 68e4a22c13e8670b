/*
 * Runs CollectAdaptersLambda through z2_2.c with 30_000L. If that returns null, it passes an
 * InitStatusLambda with initialCheck true, which reports SUCCESS once any adapter has started, to
 * CoroutineLaunch.C on the owner's scope.
 */
package adinit

import ads.fullscreen.BaseAdManager
import app.share.ui.z2_2
import z8.CoroutineLaunch

internal class TimeoutInitLambda(
    private val owner: AdNetworkInitializer,
    private val adapters: List<BaseAdManager>,
) {
    suspend operator fun invoke() {
        // On timeout, report the status of the adapters initialized so far
        if (
            z2_2.c(
                30_000L,
                CollectAdaptersLambda(owner, adapters)
            ) == null
        ) {
            CoroutineLaunch.C(
                owner.scope,
                null,
                null,
                InitStatusLambda(owner, true),
                3,
            )
        }
    }
}
