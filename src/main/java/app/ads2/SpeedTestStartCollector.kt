/*
 * Collects SpeedTestVM.events through FlowUtils.collectFlow and passes each event to
 * NavigationEventCollector.
 */
package app.ads2

import androidx.navigation.NavController
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import flows.FlowUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 网速测試导航事件收集协程。收集 [SpeedTestVM] 的事件流并交给 [NavigationEventCollector] 处理。
 */
 class SpeedTestStartCollector(
    private val viewModel: SpeedTestVM,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused. Only CloseEvent and Navigate have any effect on the
        // NavController.
        FlowUtils.collectFlow(viewModel.events, NavigationEventCollector(navController))
    }
}
