/*
 * Collects the UiEvent flow held in the field named scope. A single IntentResultHandler is built
 * per invocation and handles every event. The CoroutineScope parameter named flow is not used.
 */
package app.launcher

import app.dispatch2.IntentLauncher
import app.flows.FlowUtils
import app.navigator.ScreenNavigator
import kotlinx.coroutines.CoroutineScope
import app.navigation.UiEvent
import kotlinx.coroutines.flow.Flow

class IntentCollectLambda(
    val scope: Flow<UiEvent>,
    val host: ScreenNavigator,
    val intentLauncher: IntentLauncher,
    val cancelLauncher: IntentLauncher,
) {
    suspend operator fun invoke(flow: CoroutineScope) {
        val handler = IntentResultHandler(host, intentLauncher, cancelLauncher)
        FlowUtils.collectEach(scope, handler::invoke)
    }
}
