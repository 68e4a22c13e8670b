package app.welvevan

import android.app.Activity
import ad.AdModule
import ads.FullScreenAdDisplayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import adstate.LoadState
import kotlinx.coroutines.flow.Flow
import listener.FullScreenAdRequest

/**
 * Follows a screen's ad states while it is shown: LOAD loads the [module]'s full-screen ad, DISPLAY
 * shows it (as the contacts cleaner's selection collector does).
 */
@Composable
fun CollectFullScreenAd(
    connectionUpdatesFlow: Flow<LoadState>,
    fullScreenAdDisplayer: FullScreenAdDisplayer,
    activity: Activity,
    module: AdModule,
    adFormat: FullScreenAdRequest,
) {
    LaunchedEffect(connectionUpdatesFlow) {
        connectionUpdatesFlow.collect {
            when (it) {
                LoadState.LOAD -> fullScreenAdDisplayer.loadFullScreenAd(activity, module, adFormat)
                LoadState.DISPLAY -> fullScreenAdDisplayer.showFullScreenAd(activity, module, adFormat)
                else -> {}
            }
        }
    }
}
