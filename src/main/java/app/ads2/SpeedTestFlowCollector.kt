/*
 * Collects SpeedTestVM.uiStateFlow and hands each value to AdStateCollector with mode 0.
 */
package app.ads2

import ads.AdEventListener
import android.app.Activity
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.CoroutineScope

/**
 * 网速测試 UI 状态流收集器。
 */
 class SpeedTestFlowCollector(
    private val viewModel: SpeedTestVM,
    private val permissionHelper: AdEventListener,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the flow emits, so this runs in its own coroutine. The
        // scope argument is unused.
        viewModel.uiStateFlow.collect(
            AdStateCollector(permissionHelper, activity, 0)
        )
    }
}
