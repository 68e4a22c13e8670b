/*
 * Turns the sender connection view model's event stream into actions on the activity. A navigation
 * event goes through CoroutineLauncher with the given Navigator, and a close event finishes the
 * activity. An intent with a fallback is started with a second try. Events of other types are
 * ignored.
 */
package app.sender.actions

import android.app.Activity
import app.navigation.CloseEvent
import app.navigation.LaunchIntentWithFallBack
import app.navigation.Navigate
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import flowutil.FlowUtils
import kotlinx.coroutines.CoroutineScope
import launcher.CoroutineLauncher
import routing.Navigator

// Collects the view model's UI events and carries them out on the activity
class ConnectionStartCollector(
    private val viewModel: SenderConnectionViewModel,
    private val launcher: Navigator,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FlowUtils.collectSafely(viewModel.events) {
            when (it) {
                is Navigate -> CoroutineLauncher.navigate(launcher, it.destination)
                is CloseEvent -> activity.finish()
                is LaunchIntentWithFallBack -> {
                    try {
                        // Any Throwable from starting the first intent makes the fallback intent
                        // start instead, for example when no activity handles it; a failure from
                        // the fallback is not caught.
                        activity.startActivity(it.successIntent)
                    } catch (ex: Throwable) {
                        activity.startActivity(it.failureIntent)
                    }
                }
                else -> {}
            }
        }
    }
}
