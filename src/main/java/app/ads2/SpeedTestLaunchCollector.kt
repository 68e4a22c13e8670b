/*
 * Starts three sibling coroutines in the given scope: one for navigation events, one for UI state
 * and one for ad events.
 */
package app.ads2

import ads.AdEventListener
import android.app.Activity
import androidx.navigation.NavController
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.CoroutineScope
import tasks.CoroutineLauncher

/**
 * 网速测試启动收集器。创建并发协程分别收集导航事件、UI 状态流和结果流。
 */
 class SpeedTestLaunchCollector(
    private val viewModel: SpeedTestVM,
    private val navController: NavController,
    private val permissionHelper: AdEventListener,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each collector suspends inside collect. Running them in sequence would leave the later
        // ones waiting on a flow that may never finish, so each gets its own launch.
        CoroutineLauncher.launch(scope, block = SpeedTestStartCollector(viewModel, navController))
        // invoke returns once all three are launched. After that, their lifetime follows the
        // scope.
        CoroutineLauncher.launch(scope, block = SpeedTestFlowCollector(viewModel, permissionHelper, activity))
        CoroutineLauncher.launch(scope, block = SpeedTestResultCollector(viewModel, permissionHelper, activity))
    }
}
