/*
 * Collects SpeedTestVM.adEventFlow and hands each value to AdStateCollector.
 */
package app.ads2

import ads.AdEventListener
import android.app.Activity
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.CoroutineScope

/**
 * 网速測試结果流收集器。
 */
 class SpeedTestResultCollector(
    private val viewModel: SpeedTestVM,
    private val permissionHelper: AdEventListener,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 1 is the only difference from SpeedTestFlowCollector, which uses mode 0 on
        // uiStateFlow.
        viewModel.adEventFlow.collect(
            AdStateCollector(permissionHelper, activity, 1)
        )
    }
}
