/*
 * Launches two coroutines in the same scope: one links the source flow to the navigator and the
 * two intent launchers, and the other runs the callback through DelayedCallbackLambda.
 */
package app.launcher

import app.coroutines.CoroutineLauncher
import app.dispatch2.IntentLauncher
import app.flow.Flow4
import app.navigation.Navigator
import app.share.ui.LaunchScope

class ObserverLaunchCoroutine(
    private val source: Flow4,
    private val target: Navigator,
    private val first: IntentLauncher,
    private val second: IntentLauncher,
    private val callback: (Any?) -> Any?
) {
    fun launchIn(scope: LaunchScope) {
        CoroutineLauncher.launch(scope, IntentCollectLambda(source, target, first, second))
        CoroutineLauncher.launch(scope, DelayedCallbackLambda(callback))
    }
}
