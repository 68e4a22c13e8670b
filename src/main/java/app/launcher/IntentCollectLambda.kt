package app.launcher

import app.dispatch2.IntentLauncher
import app.flows.FlowUtils
import app.navigator.ScreenNavigator
import kotlinx.coroutines.CoroutineScope
import vy.m1_2

class IntentCollectLambda(
    val scope: m1_2,
    val host: ScreenNavigator,
    val intentLauncher: IntentLauncher,
    val cancelLauncher: IntentLauncher,
) {
    suspend operator fun invoke(flow: CoroutineScope) {
        val handler = IntentResultHandler(host, intentLauncher, cancelLauncher)
        // One handler is built per invocation and shared by everything collectEach delivers from
        // scope.
        FlowUtils.collectEach(scope, handler::invoke)
    }
}
