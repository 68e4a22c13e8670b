/*
 * Suspending extension that passes this view model's onAdFailed an ErrorDialogLambda bound to the
 * same view model.
 */
package app.ads2

import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
suspend fun SpeedTestVM.launchSpeedTestErrorCoroutine(scope: CoroutineScope) {
    onAdFailed(ErrorDialogLambda(this))
}
